/*
 * Runs a Room query and returns its first row as a PressureAltitudeRecord, or null when no row
 * exists. All nine column indices are resolved by name up front, and only altitude accuracy is
 * treated as nullable. The id is assigned once the record is constructed. Cleanup in finally
 * closes the cursor and releases the query whether the read completes or throws.
 */
package app.persistence.records;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class RecordFirstNullableCallable implements Callable {

    public final RecordDaoImpl database;
    public final RoomSQLiteQuery query;
    public RecordFirstNullableCallable(RecordDaoImpl dao,RoomSQLiteQuery query) {
        this.database=dao;
        this.query = query;
    }

    @Override
    @Nullable
    public PressureAltitudeRecord call() {
        RoomSQLiteQuery _sql = this.query;
        Cursor _cursor = DBUtil.query(this.database.db,
            _sql, false, null);

        Object result;
        try {
            // Any missing column makes its lookup throw, before the cursor is moved at all.
            int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
            int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
            int _cursorIndexOfAltitudeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_accuracy");
            int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");

            PressureAltitudeRecord _result = null;

            // An empty result makes moveToFirst return false and the method return null, and extra
            // rows are never read.
            if (_cursor.moveToFirst()) {
                float _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
                float _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);

                Float _tmpAltitudeAccuracy;
                // A NULL accuracy is kept as null rather than read as a float.
                if (!_cursor.isNull(_cursorIndexOfAltitudeAccuracy)) {
                    _tmpAltitudeAccuracy = _cursor.getFloat(_cursorIndexOfAltitudeAccuracy);
                } else {
                    _tmpAltitudeAccuracy = null;
                }

                // Temperature, humidity, time and coordinates are read as primitives without NULL
                // checks.
                float _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
                float _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);

                PressureAltitudeRecord _item = new PressureAltitudeRecord(_tmpPressure,
                    _tmpAltitude,
                    _tmpAltitudeAccuracy,
                    _tmpTemperature,
                    _tmpHumidity,
                    _tmpTime,
                    _tmpLatitude,
                    _tmpLongitude);

                // The id goes on the field because the constructor does not take it.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result = _item;
            }

            result = _result;
        } finally {
            // The cursor is closed before the query is released, and both run even when mapping
            // throws.
            _cursor.close();
            _sql.release();
        }

        return (PressureAltitudeRecord) result;
    }
}

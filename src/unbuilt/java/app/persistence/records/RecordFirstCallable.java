/*
 * Runs a Room query and maps only its first row into a PressureAltitudeRecord, returning null when
 * the query yields no rows. Column positions are looked up by name once before any row is read.
 * The nullable altitude accuracy is kept as a boxed Float, and the id is set after construction.
 * The cursor is closed and the query released to Room in a finally block, so both happen whether
 * mapping succeeds or throws.
 */
package app.persistence.records;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class RecordFirstCallable implements Callable {

    public final RecordDaoImpl database;
    public final RoomSQLiteQuery query;
    public RecordFirstCallable(RecordDaoImpl dao,RoomSQLiteQuery query) {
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
            // Each lookup throws if its column is absent from the result, so a schema mismatch
            // fails before any row is read.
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

            // moveToFirst returns false on an empty result, which leaves _result null, and any
            // rows after the first are ignored.
            if (_cursor.moveToFirst()) {
                float _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
                float _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);

                Float _tmpAltitudeAccuracy;
                // Checked for SQL NULL first, so a NULL accuracy becomes null instead of a number.
                if (!_cursor.isNull(_cursorIndexOfAltitudeAccuracy)) {
                    _tmpAltitudeAccuracy = _cursor.getFloat(_cursorIndexOfAltitudeAccuracy);
                } else {
                    _tmpAltitudeAccuracy = null;
                }

                // The remaining columns are read without NULL checks and go straight into
                // primitives.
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

                // The id is not a constructor argument, so it is written to the field after the
                // record is built.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result = _item;
            }

            result = _result;
        } finally {
            // Runs on success and on failure alike, closing the cursor and then releasing the
            // query.
            _cursor.close();
            _sql.release();
        }

        return (PressureAltitudeRecord)result;
    }
}

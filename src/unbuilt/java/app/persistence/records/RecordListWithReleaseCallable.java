/*
 * Maps every row of a Room query into a list of PressureAltitudeRecord values, then closes the
 * cursor and releases the query in a finally block. Column positions are resolved by name before
 * the loop. Each row yields one record with a boxed, nullable accuracy and an id set after
 * construction. Rows are added in cursor order, and an empty result gives an empty list.
 */
package app.persistence.records;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordListWithReleaseCallable implements Callable {

    public final RecordDaoImpl database;
    public final RoomSQLiteQuery query;

    public RecordListWithReleaseCallable(RecordDaoImpl database, RoomSQLiteQuery query) {
        this.database=database;
        this.query = query;
    }

    @Override
    @NonNull
    public List<PressureAltitudeRecord> call() {
        RoomSQLiteQuery _sql = this.query;
        Cursor _cursor = DBUtil.query(this.database.db,
            _sql, false, null);

        Object result;
        try {
            // A missing column makes its lookup throw, so nothing is mapped when the schema does
            // not match.
            int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
            int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
            int _cursorIndexOfAltitudeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_accuracy");
            int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");

            // Presized to the cursor's row count, so three rows need no regrowth and zero rows
            // give an empty list.
            List destination = new ArrayList(_cursor.getCount());

            while (true) {
                // moveToNext begins before the first row and returns false after the last, which
                // ends the loop with the list as the result.
                if (!_cursor.moveToNext()) {
                    result = destination;
                    break;
                }

                float _tmpPressure = _cursor.getFloat(_cursorIndexOfPressure);
                float _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);

                Float _tmpAltitudeAccuracy;
                // Tested for SQL NULL so that a NULL accuracy stays null instead of being read as
                // a number.
                if (!_cursor.isNull(_cursorIndexOfAltitudeAccuracy)) {
                    _tmpAltitudeAccuracy = _cursor.getFloat(_cursorIndexOfAltitudeAccuracy);
                } else {
                    _tmpAltitudeAccuracy = null;
                }

                // The other columns are read as primitives without NULL checks.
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

                // The id is assigned to the field because it is not a constructor argument.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                destination.add(_item);
            }
        } finally {
            // Closes the cursor and releases the query back to Room, even if mapping a row throws.
            _cursor.close();
            _sql.release();
        }

        return (List)result;
    }
}

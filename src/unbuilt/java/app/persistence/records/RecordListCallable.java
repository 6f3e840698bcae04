/*
 * Maps every row of a Room query into a list of PressureAltitudeRecord values. Column indices are
 * resolved by name once, each row becomes one record with a nullable accuracy and an id set
 * afterwards, and the cursor is closed in finally. The query is not released in call, only in
 * finalize when the garbage collector reclaims this object.
 */
package app.persistence.records;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordListCallable implements Callable {

    public final RecordDaoImpl database;
    public final RoomSQLiteQuery query;
    public RecordListCallable(RecordDaoImpl database, RoomSQLiteQuery query) {
        this.database=database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Releases the query here, when the collector finalizes this object, rather than at the
        // end of call.
        this.query.release();
    }

    @Override
    @Nullable
    public List<PressureAltitudeRecord> call() {

        Cursor cursor = DBUtil.query(database.db,
            this.query, false, null);

        Object result;
        try {

            // Each lookup throws if its column is missing, before any row is read.
            int pressureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pressure");
            int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
            int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude_accuracy");
            int tempIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature");
            int humidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "humidity");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");

            // The list is presized from the row count, and an empty result returns an empty list
            // rather than null.
            List destination = new ArrayList(cursor.getCount());

            while (true) {
                // The cursor starts before the first row, so each call to moveToNext visits the
                // next row once, and the loop ends when it returns false.
                if (!cursor.moveToNext()) {
                    result = destination;
                    break;
                }

                float pressureValue = cursor.getFloat(pressureIndex);
                float altitudeValue = cursor.getFloat(altitudeIndex);
                // A NULL accuracy becomes null instead of a float.
                Float nullAccuracy = !cursor.isNull(accuracyIndex) ? cursor.getFloat(accuracyIndex) : null;
                float temperatureValue = cursor.getFloat(tempIndex);
                float humidityValue = cursor.getFloat(humidityIndex);
                long timeMillis = cursor.getLong(timeIndex);
                double latitudeValue = cursor.getDouble(latitudeIndex);
                double longitudeValue = cursor.getDouble(longitudeIndex);

                PressureAltitudeRecord record = new PressureAltitudeRecord(pressureValue,
                    altitudeValue, nullAccuracy, temperatureValue, humidityValue, timeMillis,
                    latitudeValue, longitudeValue);

                // The id is set after construction because the constructor does not take it.
                record.id = cursor.getLong(idIndex);

                destination.add(record);
            }
        } finally {
            cursor.close();
        }

        return (List)result;
    }
}

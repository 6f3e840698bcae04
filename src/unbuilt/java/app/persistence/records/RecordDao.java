/*
 * Room DAO with suspend-style insert, update and delete of pressure-altitude records. Insert
 * replaces the row on conflict and yields the row id as a Long.
 */
package app.persistence.records;

import stdlib.Unit;

import coroutines.Continuation;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

public interface RecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(PressureAltitudeRecord pressureAltitudeRecord, Continuation<? super Long> continuation);

    @Update
    Object update(PressureAltitudeRecord pressureAltitudeRecord, Continuation<? super Unit> continuation);

    @Delete
    Object delete(PressureAltitudeRecord pressureAltitudeRecord, Continuation<? super Unit> continuation);
}

/*
 * Declares suspending Room insert, delete and update operations for Track, each returning Object
 * and completing through its Continuation.
 */
package app.paths.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import entities.Track;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface TrackDao {

    /**
     * A conflicting insert replaces the existing row, and the Long result is the inserted row's
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(final Track track, final Continuation<? super Long> $completion);

    @Delete
    Object delete(final Track track, final Continuation<? super Unit> $completion);

    @Update
    Object update(final Track track, final Continuation<? super Unit> $completion);
}

/*
 * Declares the suspending Room insert, delete and update operations for Folder; each takes a
 * Continuation and returns Object, the Java form of a Kotlin suspend function.
 */
package app.paths.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface FolderDao {

    /**
     * REPLACE makes an insert whose primary key already exists replace that row; the Long result
     * is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(final Folder folder, final Continuation<? super Long> $completion);

    @Delete
    Object delete(final Folder folder, final Continuation<? super Unit> $completion);

    @Update
    Object update(final Folder folder, final Continuation<? super Unit> $completion);
}

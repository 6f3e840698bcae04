/*
 * Declares suspending insert, delete and update for Folder rows. Each returns Object and delivers
 * its result through the Continuation.
 */
package app.persistence.maps;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import app.coordinate.Folder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FolderDao {

    /**
     * On a key clash the existing row is replaced, and the Long result is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(Folder folder, Continuation<? super Long> $completion);

    @Delete
    Object delete(Folder folder, Continuation<? super Unit> $completion);

    @Update
    Object update(Folder folder, Continuation<? super Unit> $completion);
}

/*
 * Implements FolderDao by wrapping each operation in a callable and running it through
 * CoroutinesRoom.execute, which suspends the caller until the database work finishes. The three
 * adapters are built once in the constructor and read by those callables through the public
 * fields, so every callable made by this DAO shares one database and one adapter set.
 */
package app.paths.db;

import androidx.room.CoroutinesRoom;

import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;

import adapters.EntityDeletionAdapter;
import adapters.FolderInsertionAdapter;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class FolderDaoImpl implements FolderDao {
    public final AppDatabase_Impl database;

    public final FolderInsertionAdapter insertAdapter;

    public final EntityDeletionAdapter deleteAdapter;

    public final EntityDeletionAdapter updateAdapter;

    public FolderDaoImpl(final AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new FolderInsertionAdapter(database, 3);
        this.deleteAdapter = new EntityDeletionAdapter(database, 9);
        this.updateAdapter = new EntityDeletionAdapter(database, 10);
    }

    @Override
    public Object insert(final Folder folder, final Continuation<? super Long> $completion) {
        // The true argument tells execute to run the callable in a transaction; each call builds a
        // new callable holding this DAO and the folder.
        return CoroutinesRoom.execute(database, true, new InsertFolderCallable(this, folder), $completion);
    }

    @Override
    public Object delete(final Folder folder, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteFolderCallable(this, folder), $completion);
    }

    @Override
    public Object update(final Folder folder, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new UpdateFolderCallable(this, folder), $completion);
    }
}

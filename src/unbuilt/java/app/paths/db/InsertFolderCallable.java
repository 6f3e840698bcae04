/*
 * Inserts one folder inside a transaction and returns the new row id from the owner's insert
 * adapter, for FolderDaoImpl.insert to run through CoroutinesRoom.
 */
package app.paths.db;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class InsertFolderCallable implements Callable<Long> {
    public final Folder folder;

    public final FolderDaoImpl owner;

    public InsertFolderCallable(final FolderDaoImpl owner, final Folder folder) {
        this.owner = owner;
        this.folder = folder;
    }

    @NonNull
    @Override
    public Long call() {
        owner.database.beginTransaction();
        try {
            final long _result = owner.insertAdapter.insertAndReturnId(folder);
            owner.database.setTransactionSuccessful();
            // The finally block still runs after this return, so the transaction ends and commits
            // before the caller receives the id.
            return _result;
        } finally {
            owner.database.endTransaction();
        }
    }
}

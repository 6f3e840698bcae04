/*
 * Deletes one folder inside a database transaction when run, so that FolderDaoImpl.delete can hand
 * it to CoroutinesRoom.execute; it reads the database and delete adapter from the owning DAO.
 */
package app.paths.db;

import androidx.annotation.NonNull;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteFolderCallable implements Callable<Unit> {
    public final Folder folder;

    public final FolderDaoImpl owner;

    public DeleteFolderCallable(final FolderDaoImpl owner, final Folder folder) {
        this.owner = owner;
        this.folder = folder;
    }

    @NonNull
    @Override
    public Unit call() {
        owner.database.beginTransaction();
        try {
            owner.deleteAdapter.handle(folder);
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // This runs whether or not handle throws, so the transaction is always closed.
            owner.database.endTransaction();
        }
    }
}

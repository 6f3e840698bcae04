/*
 * Updates one folder in a transaction through the owner's updateAdapter, for FolderDaoImpl.update
 * to run through CoroutinesRoom; it returns Unit once the change has committed.
 */
package app.paths.db;

import androidx.annotation.NonNull;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateFolderCallable implements Callable<Unit> {
    public final Folder folder;

    public final FolderDaoImpl owner;

    public UpdateFolderCallable(final FolderDaoImpl owner, final Folder folder) {
        this.owner = owner;
        this.folder = folder;
    }

    @NonNull
    @Override
    public Unit call() {
        owner.database.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the change back.
            owner.updateAdapter.handle(folder);
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }
}

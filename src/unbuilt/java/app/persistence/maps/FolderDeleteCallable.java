/*
 * Deletes one folder row inside an explicit transaction and is run by FolderDaoImpl.delete through
 * CoroutinesRoom.
 */
package app.persistence.maps;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import app.coordinate.Folder;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class FolderDeleteCallable implements Callable<Unit> {
  public final Folder folder;

  public final FolderDaoImpl FolderDaoImpl;

  public FolderDeleteCallable(FolderDaoImpl dao, Folder folder) {
    this.FolderDaoImpl = dao;
    this.folder = folder;
  }

  @NonNull
  @Override
  public Unit call() {
    final RoomDatabase __db = FolderDaoImpl.__db;
    __db.beginTransaction();
    try {
      FolderDaoImpl.deleteAdapter.handle(folder);
      // Without this mark, endTransaction rolls the delete back. If handle throws, this line is
      // skipped and the finally block ends the transaction as a rollback.
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }
}

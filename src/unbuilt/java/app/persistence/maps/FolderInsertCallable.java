/*
 * Inserts one folder inside a transaction and returns its row id, and is run by
 * FolderDaoImpl.insert.
 */
package app.persistence.maps;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import app.coordinate.Folder;

import java.util.concurrent.Callable;

public final class FolderInsertCallable implements Callable<Long> {
  public final Folder folder;

  public final FolderDaoImpl FolderDaoImpl;

  public FolderInsertCallable(FolderDaoImpl dao, Folder folder) {
    this.FolderDaoImpl = dao;
    this.folder = folder;
  }

  @NonNull
  @Override
  public Long call() {
    final RoomDatabase __db = FolderDaoImpl.__db;
    __db.beginTransaction();
    try {
      // The id is held until the transaction is marked successful. If the insert throws,
      // endTransaction in finally rolls it back and no id is returned.
      final Long _result = FolderDaoImpl.insertAdapter.insertAndReturnId(folder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}

/*
 * Inserts one path through the DAO's insert adapter inside a database transaction and returns the
 * id that the adapter reports for the new row.
 */
package app.paths.db;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class PathInsertCallable implements Callable<Long> {
   public final PathDaoImpl dao;

   public final PathEntity path;

   public PathInsertCallable(PathDaoImpl dao, PathEntity path) {
      this.dao = dao;
      this.path = path;
   }

   @Override
   @NonNull
   public Long call() {
      this.dao.database.beginTransaction();

      Long id;
      try {
         // If the insert throws, the transaction is never marked successful, so endTransaction
         // rolls it back and no id is returned.
         id = this.dao.insertAdapter.insertAndReturnId(this.path);
         this.dao.database.setTransactionSuccessful();
      } finally {
         this.dao.database.endTransaction();
      }

      return id;
   }
}

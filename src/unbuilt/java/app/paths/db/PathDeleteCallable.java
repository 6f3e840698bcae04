/*
 * Deletes one path through the DAO's delete adapter inside a single database transaction and
 * returns n_2.a once the delete has been marked successful.
 */
package app.paths.db;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import W6.n_2;

public final class PathDeleteCallable implements Callable<n_2> {
   public final PathDaoImpl dao;

   public final PathEntity path;

   public PathDeleteCallable(PathDaoImpl dao, PathEntity path) {
      this.dao = dao;
      this.path = path;
   }

   @Override
   @NonNull
   public n_2 call() {
      this.dao.database.beginTransaction();

      n_2 result;
      try {
         // If handle throws, setTransactionSuccessful is skipped, so endTransaction rolls the
         // delete back and the exception reaches the caller.
         this.dao.deleteAdapter.handle(this.path);
         this.dao.database.setTransactionSuccessful();
         result = n_2.a;
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }
}

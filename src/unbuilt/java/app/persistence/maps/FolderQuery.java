/*
 * Runs a prepared query and maps at most its first row to a Folder, or returns null when there are
 * no rows. The supplied RoomSQLiteQuery is released with the cursor in finally, so each instance
 * is run once.
 */
package app.persistence.maps;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.coordinate.Folder;
import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class FolderQuery implements Callable<Folder> {
  public final RoomSQLiteQuery query;

  public final FolderDaoImpl FolderDaoImpl;

  public FolderQuery(FolderDaoImpl dao, RoomSQLiteQuery query) {
    this.FolderDaoImpl = dao;
    this.query = query;
  }

  @Nullable
  @Override
  public Folder call() {
    final AppDatabase_Impl __db = FolderDaoImpl.__db;
    final RoomSQLiteQuery _statement = query;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A result missing any of these columns throws here before any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final Folder _result;
      // Only the first row is used. A query matching three rows yields a Folder built from the
      // first, and one matching none yields null.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Long _tmpParent;
        // getLong cannot return null, so this check keeps a missing parent as null instead of a
        // number.
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getLong(_cursorIndexOfParent);
        }
        _result = new Folder(_tmpName,_tmpParent);
        // id is not a constructor argument, so it is set after construction.
        _result.id = _cursor.getLong(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

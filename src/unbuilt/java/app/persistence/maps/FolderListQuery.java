/*
 * Runs a prepared folder query and turns every result row into a Folder, keeping cursor order. The
 * caller supplies the RoomSQLiteQuery with its arguments bound. call() then owns it and releases
 * it together with the cursor, so each instance is run once.
 */
package app.persistence.maps;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.coordinate.Folder;
import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FolderListQuery implements Callable<List<Folder>> {
  public final RoomSQLiteQuery query;

  public final FolderDaoImpl FolderDaoImpl;

  public FolderListQuery(FolderDaoImpl dao, RoomSQLiteQuery query) {
    this.FolderDaoImpl = dao;
    this.query = query;
  }

  @NonNull
  @Override
  public List<Folder> call() {
    final AppDatabase_Impl __db = FolderDaoImpl.__db;
    final RoomSQLiteQuery _statement = query;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A result missing any of
      // these three columns throws here instead of reading the wrong data.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list is sized from getCount. With no rows the loop never runs, and an empty list, not
      // null, is returned.
      final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Folder _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Long _tmpParent;
        // getLong cannot return null, so this check keeps a missing parent as null.
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getLong(_cursorIndexOfParent);
        }
        _item = new Folder(_tmpName,_tmpParent);
        // id is not a constructor argument, so it is set on the new Folder afterwards.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Runs a prepared Room query and maps only its first row to a Folder, returning null when the
 * result is empty. It resolves the name, parent and _id columns by name, and closes the cursor and
 * releases the query in finally.
 */
package app.paths.db;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FolderQuery implements Callable<Folder> {
    public final RoomSQLiteQuery query;

    public final FolderDaoImpl owner;

    public FolderQuery(final FolderDaoImpl owner, final RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Nullable
    @Override
    public Folder call() {
        final Cursor _cursor = DBUtil.query(owner.database, query, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final Folder _result;
            // Rows after the first are never read; with no rows moveToFirst returns false and the
            // result is null.
            if (_cursor.moveToFirst()) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final Long _tmpParent;
                // A NULL parent stays null instead of being read as a number.
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getLong(_cursorIndexOfParent);
                }
                _result = new Folder(_tmpName, _tmpParent);
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released after a single call, so this callable must not be called
            // again.
            query.release();
        }
    }
}

/*
 * Runs a prepared Room query and maps every row of the result to a Folder for callers that want
 * the whole list. Column positions are looked up by name once, before the loop, and the cursor is
 * closed and the query released in finally, whether or not mapping throws.
 */
package app.paths.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FolderListQuery implements Callable<List<Folder>> {
    public final RoomSQLiteQuery query;

    public final FolderDaoImpl owner;

    public FolderListQuery(final FolderDaoImpl owner, final RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @NonNull
    @Override
    public List<Folder> call() {
        final Cursor _cursor = DBUtil.query(owner.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws if the result has no column of that name, so the query
            // must select name, parent and _id.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // The list is presized to the row count; an empty result gives an empty list, never
            // null.
            final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Folder _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final Long _tmpParent;
                // A SQL NULL parent is kept as null rather than being read through getLong.
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getLong(_cursorIndexOfParent);
                }
                _item = new Folder(_tmpName, _tmpParent);
                // id is not a constructor argument, so it is set after the Folder is built.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing the query here means this callable can run only once.
            query.release();
        }
    }
}

/*
 * Runs a prepared query and maps its first row to a Place, returning null when the result has no
 * rows. Columns are located by name, so the query must select name, parent and _id. The cursor is
 * closed and the statement released in finally, whether mapping succeeds or throws.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class QueryFirstCallable implements Callable<Place> {
    public final RoomSQLiteQuery statement;
    public final PlaceDao_Impl dao;

    public QueryFirstCallable(PlaceDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    @Nullable
    public Place call() {
        AppDatabase_Impl appDatabase_Impl;
        RoomSQLiteQuery roomSQLiteQuery;
        appDatabase_Impl = this.dao.database;
        roomSQLiteQuery = this.statement;
        Cursor cursorQuery = DBUtil.query(appDatabase_Impl, roomSQLiteQuery, false, null);
        try {
            // getColumnIndexOrThrow fails when a column is absent, so a query lacking any of the
            // three columns throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parent");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "_id");
            Place place = null;
            // Rows after the first are ignored; an empty cursor leaves place as null.
            if (cursorQuery.moveToFirst()) {
                // A SQL NULL parent becomes a null Long instead of whatever getLong would return
                // for that cell.
                Place place2 = new Place(cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2)));
                // The id is assigned after construction because the Place constructor takes only
                // name and parent.
                place2.id = cursorQuery.getLong(columnIndexOrThrow3);
                place = place2;
            }
            return place;
        } finally {
            cursorQuery.close();
            roomSQLiteQuery.release();
        }
    }
}

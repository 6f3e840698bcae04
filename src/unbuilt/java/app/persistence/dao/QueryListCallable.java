/*
 * Runs a prepared query and maps every row to a Place, returning an empty list rather than null
 * when no rows match. Columns are looked up by name, so the query must select name, parent and
 * _id. The cursor and statement are released in finally even if mapping throws.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryListCallable implements Callable<List<Place>> {
    public final RoomSQLiteQuery statement;
    public final PlaceDao_Impl dao;

    public QueryListCallable(PlaceDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    @NonNull
    public List<Place> call() {
        AppDatabase_Impl appDatabase_Impl;
        RoomSQLiteQuery roomSQLiteQuery;
        appDatabase_Impl = this.dao.database;
        roomSQLiteQuery = this.statement;
        Cursor cursorQuery = DBUtil.query(appDatabase_Impl, roomSQLiteQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parent");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "_id");
            // The list is presized to the row count; for example, three rows give capacity 3 and
            // three Places in cursor order.
            ArrayList<Place> arrayList = new ArrayList<>(cursorQuery.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0.
            while (cursorQuery.moveToNext()) {
                // A NULL parent column maps to a null Long, and the id is filled in separately
                // below.
                Place place = new Place(cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2)));
                place.id = cursorQuery.getLong(columnIndexOrThrow3);
                arrayList.add(place);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQuery.release();
        }
    }
}

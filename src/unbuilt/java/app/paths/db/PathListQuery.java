/*
 * Reads every row returned by a prepared Room query into a Path2, decoding style and color columns
 * through PathConverters and integer flags into booleans. Column positions are resolved once by
 * name before the loop, so the query may list its columns in any order but must include all
 * sixteen. Unlike the folder queries, call closes only the cursor and leaves the statement
 * unreleased, so each call runs the same statement again.
 */
package app.paths.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converters.PathConverters;

import com.bradelin.trailsense.shared.colors.AppColor;
import com.bradelin.trailsense.tools.paths.domain.LineStyle;
import com.bradelin.trailsense.tools.paths.domain.PathPointColoringStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PathListQuery implements Callable<List<Path2>> {
    public final RoomSQLiteQuery statement;

    public final PathDaoImpl dao;

    public PathListQuery(final PathDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // The query is only released once this callable is garbage-collected
    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    @NonNull
    public List<Path2> call() {
        // The statement's bound arguments are not changed here, so repeated calls run the same
        // query with the same arguments.
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent, before any row
            // is read.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLineStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "lineStyle");
            final int _cursorIndexOfPointStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "pointStyle");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfNumWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "numWaypoints");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfNorth = CursorUtil.getColumnIndexOrThrow(_cursor, "north");
            final int _cursorIndexOfEast = CursorUtil.getColumnIndexOrThrow(_cursor, "east");
            final int _cursorIndexOfSouth = CursorUtil.getColumnIndexOrThrow(_cursor, "south");
            final int _cursorIndexOfWest = CursorUtil.getColumnIndexOrThrow(_cursor, "west");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Presized to the row count; a query with no rows returns an empty list.
            final List<Path2> _result = new ArrayList<Path2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Path2 _item;
                final String _tmpName;
                // name is nullable here, unlike in the folder queries, so a SQL NULL becomes a
                // null String.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final LineStyle _tmpLineStyle;
                final int _tmp;
                // lineStyle is read as an int and pointStyle and color as longs; each stored
                // number goes to its PathConverters function to get the domain value.
                _tmp = _cursor.getInt(_cursorIndexOfLineStyle);
                _tmpLineStyle = PathConverters.toLineStyle(_tmp);
                final PathPointColoringStyle _tmpPointStyle;
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfPointStyle);
                _tmpPointStyle = PathConverters.toPointColoringStyle(_tmp_1);
                final AppColor _tmpColor;
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfColor);
                _tmpColor = PathConverters.toColor(_tmp_2);
                final boolean _tmpVisible;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
                // Flags are stored as integers: 0 gives false and any other value, such as 1 or
                // -1, gives true.
                _tmpVisible = _tmp_3 != 0;
                final boolean _tmpTemporary;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfTemporary);
                _tmpTemporary = _tmp_4 != 0;
                final float _tmpDistance;
                // distance is read as a float, while the four bounds below are read as doubles.
                _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                final int _tmpNumWaypoints;
                _tmpNumWaypoints = _cursor.getInt(_cursorIndexOfNumWaypoints);
                final Long _tmpStartTime;
                // startTime, endTime and parentId are boxed Longs with a null check, so a NULL
                // column stays null instead of being read as a number.
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                final Long _tmpEndTime;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpEndTime = null;
                } else {
                    _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                }
                final double _tmpNorth;
                // The bounds have no null check and are read straight into primitive doubles.
                _tmpNorth = _cursor.getDouble(_cursorIndexOfNorth);
                final double _tmpEast;
                _tmpEast = _cursor.getDouble(_cursorIndexOfEast);
                final double _tmpSouth;
                _tmpSouth = _cursor.getDouble(_cursorIndexOfSouth);
                final double _tmpWest;
                _tmpWest = _cursor.getDouble(_cursorIndexOfWest);
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                // The constructor takes fifteen values in column order; _id is not among them and
                // is set on the next line.
                _item = new Path2(_tmpName, _tmpLineStyle, _tmpPointStyle, _tmpColor, _tmpVisible, _tmpTemporary, _tmpDistance, _tmpNumWaypoints, _tmpStartTime, _tmpEndTime, _tmpNorth, _tmpEast, _tmpSouth, _tmpWest, _tmpParentId);
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the statement stays open for the next call.
            _cursor.close();
        }
    }
}

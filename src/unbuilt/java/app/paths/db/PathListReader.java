/*
 * Runs a prepared Room query against the path DAO's database and collects every row into a list of
 * PathEntity in the cursor's order. Column indexes are resolved by name once, and then each row is
 * decoded. PathConverters turns stored numbers back into line style, point style and colour,
 * non-zero integers become true, and nullable columns are checked for NULL before they are read.
 * The finally block closes the cursor and releases the statement, so this instance is good for one
 * call.
 */
package app.paths.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bradelin.trailsense.shared.colors.AppColor;
import com.bradelin.trailsense.tools.paths.domain.LineStyle;
import com.bradelin.trailsense.tools.paths.domain.PathPointColoringStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converters.PathConverters;

public final class PathListReader implements Callable {
   public final PathDaoImpl dao;

   /**
    * Released when call() finishes, so this instance must not run it a second time.
    */
   public final RoomSQLiteQuery statement;

   public PathListReader(PathDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   @NonNull
   public List<PathEntity> call() {
      // No cancellation signal is passed, so the query cannot be stopped partway through.
      Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);

      try {
         // Any of these lookups throws when the result lacks the named column, and the cursor is
         // still closed and the statement released.
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfLineStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "lineStyle");
         int _cursorIndexOfPointStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "pointStyle");
         int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
         int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
         int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary");
         int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
         int _cursorIndexOfNumWaypoints = CursorUtil.getColumnIndexOrThrow(_cursor, "numWaypoints");
         int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
         int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
         int _cursorIndexOfNorth = CursorUtil.getColumnIndexOrThrow(_cursor, "north");
         int _cursorIndexOfEast = CursorUtil.getColumnIndexOrThrow(_cursor, "east");
         int _cursorIndexOfSouth = CursorUtil.getColumnIndexOrThrow(_cursor, "south");
         int _cursorIndexOfWest = CursorUtil.getColumnIndexOrThrow(_cursor, "west");
         int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
         int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
         // The list's capacity is set from getCount; for example, 3 rows give capacity 3.
         List<PathEntity> _result = new ArrayList<>(_cursor.getCount());

         // With no rows the loop body never runs and the result is an empty list rather than null.
         while(_cursor.moveToNext()) {
            String _tmpName;
            // NULL checks are made only for name, startTime, endTime and parentId, the fields that
            // can be null.
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            // Line style is decoded from an int, point style and colour from longs.
            LineStyle _tmpLineStyle = PathConverters.toLineStyle(_cursor.getInt(_cursorIndexOfLineStyle));
            PathPointColoringStyle _tmpPointStyle = PathConverters.toPathPointColoringStyle(_cursor.getLong(_cursorIndexOfPointStyle));
            AppColor _tmpColor = PathConverters.toAppColor(_cursor.getLong(_cursorIndexOfColor));
            boolean _tmpVisible;
            // Flag columns map 0 to false and any other value to true.
            if (_cursor.getInt(_cursorIndexOfVisible) != 0) {
               _tmpVisible = true;
            } else {
               _tmpVisible = false;
            }

            boolean _tmpTemporary;
            if (_cursor.getInt(_cursorIndexOfTemporary) != 0) {
               _tmpTemporary = true;
            } else {
               _tmpTemporary = false;
            }

            float _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
            int _tmpNumWaypoints = _cursor.getInt(_cursorIndexOfNumWaypoints);
            Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
               _tmpStartTime = null;
            } else {
               _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }

            Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
               _tmpEndTime = null;
            } else {
               _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }

            double _tmpNorth = _cursor.getDouble(_cursorIndexOfNorth);
            double _tmpEast = _cursor.getDouble(_cursorIndexOfEast);
            double _tmpSouth = _cursor.getDouble(_cursorIndexOfSouth);
            double _tmpWest = _cursor.getDouble(_cursorIndexOfWest);
            Long _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
               _tmpParentId = null;
            } else {
               _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            }

            PathEntity _item = new PathEntity(_tmpName, _tmpLineStyle, _tmpPointStyle, _tmpColor, _tmpVisible, _tmpTemporary, _tmpDistance, _tmpNumWaypoints, _tmpStartTime, _tmpEndTime, _tmpNorth, _tmpEast, _tmpSouth, _tmpWest, _tmpParentId);
            // The id comes from the _id column and is set after construction because the
            // constructor does not accept it.
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            _result.add(_item);
         }

         return _result;
      } finally {
         // Cleanup runs on both normal return and exception, closing the cursor before the
         // statement is released.
         _cursor.close();
         this.statement.release();
      }
   }
}

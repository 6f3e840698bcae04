/*
 * Runs a prepared map query and turns every row into a MapItem, keeping cursor order. Nullable
 * numeric columns are read as boxed values so that SQL NULL stays null. The two flag columns
 * become booleans. The stored projection number is mapped back to a MapProjectionType, falling
 * back to Mercator. The supplied RoomSQLiteQuery is released with the cursor in finally, so each
 * instance is run once.
 */
package app.persistence.maps;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.coordinate.MapItem;
import app.ui.EnumUtils;
import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;
import com.bradelin.trailsense.tools.maps.domain.MapProjectionType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MapItemsQuery implements Callable<List<MapItem>> {
  public final RoomSQLiteQuery query;

  public final MapItemDaoImpl dao;

  public MapItemsQuery(MapItemDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @NonNull
  @Override
  public List<MapItem> call() {
    final AppDatabase_Impl __db = dao.__db;
    final RoomSQLiteQuery _statement = query;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All sixteen column positions are resolved by name once, before the loop. Any missing
      // column throws here, so no row is built from the wrong column.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfLatitude1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude1");
      final int _cursorIndexOfLongitude1 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude1");
      final int _cursorIndexOfPercentX1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentX1");
      final int _cursorIndexOfPercentY1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentY1");
      final int _cursorIndexOfLatitude2 = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude2");
      final int _cursorIndexOfLongitude2 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude2");
      final int _cursorIndexOfPercentX2 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentX2");
      final int _cursorIndexOfPercentY2 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentY2");
      final int _cursorIndexOfWarped = CursorUtil.getColumnIndexOrThrow(_cursor, "warped");
      final int _cursorIndexOfRotated = CursorUtil.getColumnIndexOrThrow(_cursor, "rotated");
      final int _cursorIndexOfProjection = CursorUtil.getColumnIndexOrThrow(_cursor, "projection");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list is sized from getCount, and a query with no rows returns an empty list rather
      // than null.
      final List<MapItem> _result = new ArrayList<MapItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapItem _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        // The eight point values come in two sets, suffix 1 and 2, each with a latitude,
        // longitude, percentX and percentY. The latitudes and longitudes are Double and the
        // percents are Float. getDouble and getFloat cannot return null, so each value is guarded
        // by isNull to keep NULL as null instead of a number.
        final Double _tmpLatitude1;
        if (_cursor.isNull(_cursorIndexOfLatitude1)) {
          _tmpLatitude1 = null;
        } else {
          _tmpLatitude1 = _cursor.getDouble(_cursorIndexOfLatitude1);
        }
        final Double _tmpLongitude1;
        if (_cursor.isNull(_cursorIndexOfLongitude1)) {
          _tmpLongitude1 = null;
        } else {
          _tmpLongitude1 = _cursor.getDouble(_cursorIndexOfLongitude1);
        }
        final Float _tmpPercentX1;
        if (_cursor.isNull(_cursorIndexOfPercentX1)) {
          _tmpPercentX1 = null;
        } else {
          _tmpPercentX1 = _cursor.getFloat(_cursorIndexOfPercentX1);
        }
        final Float _tmpPercentY1;
        if (_cursor.isNull(_cursorIndexOfPercentY1)) {
          _tmpPercentY1 = null;
        } else {
          _tmpPercentY1 = _cursor.getFloat(_cursorIndexOfPercentY1);
        }
        final Double _tmpLatitude2;
        if (_cursor.isNull(_cursorIndexOfLatitude2)) {
          _tmpLatitude2 = null;
        } else {
          _tmpLatitude2 = _cursor.getDouble(_cursorIndexOfLatitude2);
        }
        final Double _tmpLongitude2;
        if (_cursor.isNull(_cursorIndexOfLongitude2)) {
          _tmpLongitude2 = null;
        } else {
          _tmpLongitude2 = _cursor.getDouble(_cursorIndexOfLongitude2);
        }
        final Float _tmpPercentX2;
        if (_cursor.isNull(_cursorIndexOfPercentX2)) {
          _tmpPercentX2 = null;
        } else {
          _tmpPercentX2 = _cursor.getFloat(_cursorIndexOfPercentX2);
        }
        final Float _tmpPercentY2;
        if (_cursor.isNull(_cursorIndexOfPercentY2)) {
          _tmpPercentY2 = null;
        } else {
          _tmpPercentY2 = _cursor.getFloat(_cursorIndexOfPercentY2);
        }
        final boolean _tmpWarped;
        // The flags are stored as integers: 0 gives false and any other value gives true, so 1, or
        // even 2, reads as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWarped);
        _tmpWarped = _tmp != 0;
        final boolean _tmpRotated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRotated);
        _tmpRotated = _tmp_1 != 0;
        final MapProjectionType _tmpProjection;
        // The projection is stored as a number, and findByValue looks it up among
        // MapProjectionType.values().
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfProjection);
        final MapProjectionType _tmp_3 = EnumUtils.<MapProjectionType>findByValue(MapProjectionType.values(), _tmp_2);
        // A stored number that matches no constant makes findByValue return null. The item then
        // falls back to Mercator instead of failing, so an unknown value still yields a usable
        // MapItem.
        if (_tmp_3 == null) {
          _tmpProjection = MapProjectionType.Mercator;
        } else {
          _tmpProjection = _tmp_3;
        }
        final int _tmpRotation;
        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
        final Long _tmpParent;
        // parent is nullable, so it gets the same isNull guard, and a null is passed to the
        // constructor unchanged.
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getLong(_cursorIndexOfParent);
        }
        // The constructor arguments follow the order in which the columns are read above. Keep
        // both in step when a column is added.
        _item = new MapItem(_tmpName,_tmpFilename,_tmpLatitude1,_tmpLongitude1,_tmpPercentX1,_tmpPercentY1,_tmpLatitude2,_tmpLongitude2,_tmpPercentX2,_tmpPercentY2,_tmpWarped,_tmpRotated,_tmpProjection,_tmpRotation,_tmpParent);
        // id is not a constructor argument, so it is assigned on the new item afterwards.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup, enum lookup or
      // constructor throws.
      _cursor.close();
      _statement.release();
    }
  }
}

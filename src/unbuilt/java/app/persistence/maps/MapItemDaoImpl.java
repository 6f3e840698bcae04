/*
 * Implements MapItemDao the same way FolderDaoImpl works: insert, delete and update each build a
 * callable that holds this object and the item. Each callable is run through
 * CoroutinesRoom.execute inside a transaction while the caller suspends. The callables read the
 * public __db and adapter fields. The insertion and update adapters are also given this object.
 */
package app.persistence.maps;

import androidx.room.CoroutinesRoom;

import app.coordinate.MapItem;
import app.persistence.converters.PathConverters;
import app.persistence.paths.PathInsertionAdapter;
import app.persistence.paths.PathUpdateAdapter;
import app.persistence.paths.PathDeletionAdapter;
import app.persistence.adapters.EntityDeletionAdapter;
import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MapItemDaoImpl implements MapItemDao {
  public final AppDatabase_Impl __db;

  public final PathInsertionAdapter insertAdapter;

  /**
   * Field initialisers run before the constructor body, so converter already exists when this
   * object is passed to the path adapters.
   */
  public final PathConverters converter = new PathConverters(2);

  public final EntityDeletionAdapter deleteAdapter;

  public final PathUpdateAdapter updateAdapter;

  public MapItemDaoImpl(AppDatabase_Impl __db) {
    this.__db = __db;
    this.insertAdapter = new PathInsertionAdapter(this, __db, 4);
    this.deleteAdapter = new EntityDeletionAdapter(__db, 14);
    this.updateAdapter = new PathUpdateAdapter(this, __db, 4);
    new PathDeletionAdapter(__db, 11);
  }

  @Override
  public Object insert(final MapItem item,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new MapItemInsertCallable(this, item), $completion);
  }

  @Override
  public Object delete(final MapItem item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new MapItemDeleteCallable(this, item), $completion);
  }

  @Override
  public Object update(final MapItem item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new MapItemUpdateCallable(this, item), $completion);
  }
}

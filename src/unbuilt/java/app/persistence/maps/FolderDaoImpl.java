/*
 * Implements FolderDao by putting each operation in a Callable that holds this object and the
 * folder. It passes that Callable to CoroutinesRoom.execute with inTransaction set, so the work
 * runs on Room's database executor while the caller suspends. The callables read the public __db
 * and adapter fields, so all of them must be assigned in the constructor before any call.
 */
package app.persistence.maps;

import androidx.room.CoroutinesRoom;

import app.coordinate.Folder;
import app.persistence.adapters.FolderInsertionAdapter;
import app.persistence.adapters.EntityDeletionAdapter;
import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FolderDaoImpl implements FolderDao {
  public final AppDatabase_Impl __db;

  public final FolderInsertionAdapter insertAdapter;

  public final EntityDeletionAdapter deleteAdapter;

  /**
   * FolderUpdateCallable calls handle on this adapter to write a changed folder.
   */
  public final EntityDeletionAdapter updateAdapter;

  public FolderDaoImpl(AppDatabase_Impl __db) {
    this.__db = __db;
    this.insertAdapter = new FolderInsertionAdapter(__db, 5);
    this.deleteAdapter = new EntityDeletionAdapter(__db, 15);
    this.updateAdapter = new EntityDeletionAdapter(__db, 16);
  }

  @Override
  public Object insert(final Folder folder,
      final Continuation<? super Long> $completion) {
    // The row id that FolderInsertCallable returns reaches the caller through $completion, not
    // through this return value.
    return CoroutinesRoom.execute(__db, true, new FolderInsertCallable(this, folder), $completion);
  }

  @Override
  public Object delete(final Folder folder,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FolderDeleteCallable(this, folder), $completion);
  }

  @Override
  public Object update(final Folder folder,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FolderUpdateCallable(this, folder), $completion);
  }
}

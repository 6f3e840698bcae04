/*
 * Place DAO in which each suspend method wraps a transactional Callable and hands it to
 * CoroutinesRoom.execute with the shared database. The callables read the database and the
 * adapters from this instance's public fields, so the constructor must have set them before any
 * call runs. Insert resolves to the new row id, while delete and update resolve to Unit.
 */
package app.persistence.dao;

import androidx.room.CoroutinesRoom;

import app.persistence.adapter.EntityDeletionAdapter;
import app.persistence.adapter.FolderInsertionAdapter;

import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaceDao_Impl implements PlaceDao {
    public final AppDatabase_Impl database;
    public final FolderInsertionAdapter insertAdapter;
    public final EntityDeletionAdapter deleteAdapter;
    public final EntityDeletionAdapter updateAdapter;

    public PlaceDao_Impl(AppDatabase_Impl database) {
        this.database = database;
        // Update is built with the same adapter class as delete, differing only in the number
        // passed, so updateAdapter and deleteAdapter must not be swapped.
        this.insertAdapter = new FolderInsertionAdapter(database, 6);
        this.deleteAdapter = new EntityDeletionAdapter(database, 18);
        this.updateAdapter = new EntityDeletionAdapter(database, 19);
    }

    @Override
    public Object insert(Place place, Continuation<? super Long> continuation) {
        // The true argument asks CoroutinesRoom to run the callable in a transaction context; the
        // result comes back through the continuation.
        return CoroutinesRoom.execute(this.database, true, new InsertCallable(this, place), continuation);
    }

    @Override
    public Object delete(Place place, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteCallable(this, place), continuation);
    }

    @Override
    public Object update(Place place, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new UpdateCallable(this, place), continuation);
    }
}

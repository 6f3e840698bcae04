/*
 * Applies a Place update within a transaction through the DAO's update adapter;
 * PlaceDao_Impl.update runs it via CoroutinesRoom.
 */
package app.persistence.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import app.persistence.adapter.EntityDeletionAdapter;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateCallable implements Callable<Unit> {
    public final Place entity;
    public final PlaceDao_Impl dao;

    public UpdateCallable(PlaceDao_Impl dao, Place place) {
        this.dao = dao;
        this.entity = place;
    }

    @Override
    @NonNull
    public Unit call() {
        RoomDatabase __db;
        EntityDeletionAdapter entityDeletionAdapter;
        __db = this.dao.database;
        __db.beginTransaction();
        try {
            // This must be updateAdapter, not deleteAdapter; both share one class and differ only
            // in how PlaceDao_Impl built them.
            entityDeletionAdapter = this.dao.updateAdapter;
            entityDeletionAdapter.handle(this.entity);
            // Marked successful only after handle returns, so a throwing update is rolled back in
            // finally.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
        }
    }
}

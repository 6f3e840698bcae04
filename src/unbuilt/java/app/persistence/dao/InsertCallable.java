/*
 * Inserts one Place in a transaction and yields its new row id; PlaceDao_Impl.insert runs it
 * through CoroutinesRoom.
 */
package app.persistence.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class InsertCallable implements Callable<Long> {
    public final Place entity;
    public final PlaceDao_Impl dao;

    public InsertCallable(PlaceDao_Impl dao, Place place) {
        this.dao = dao;
        this.entity = place;
    }

    @Override
    @NonNull
    public Long call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only after the insert returns, so a failing
            // insert is rolled back by endTransaction; the long id is boxed to Long on return.
            long id = this.dao.insertAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}

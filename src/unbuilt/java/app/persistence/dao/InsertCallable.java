package app.persistence.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import app.persistence.adapter.FolderInsertionAdapter;

import java.util.concurrent.Callable;

/**
 * Inserts one Place in its own transaction and returns the new row id.
 */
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
        RoomDatabase __db;
        FolderInsertionAdapter folderInsertionAdapter;
        __db = this.dao.database;
        __db.beginTransaction();
        try {
            folderInsertionAdapter = this.dao.insertAdapter;
            long j = folderInsertionAdapter.insertAndReturnId(this.entity);
            // Reached only if the insert returns; otherwise endTransaction in the finally rolls
            // back.
            __db.setTransactionSuccessful();
            return Long.valueOf(j);
        } finally {
            __db.endTransaction();
        }
    }
}

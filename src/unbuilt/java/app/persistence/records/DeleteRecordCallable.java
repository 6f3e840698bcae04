/*
 * Deletes one record by id, using a shared Room statement inside a transaction, and returns Unit
 * when done.
 */
package app.persistence.records;

import stdlib.Unit;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteRecordCallable implements Callable {
    public final RecordDaoImpl database;
    public final long id;

    public DeleteRecordCallable(RecordDaoImpl database,long id) {
        this.database=database;
        this.id = id;
    }

    @Override
    @NonNull
    public Unit call() {
        SharedSQLiteStatement statement = this.database.deleteStatement;
        SupportSQLiteStatement sql = statement.acquire();
        // The id is bound to the statement's first placeholder.
        sql.bindLong(1, this.id);
        final RoomDatabase db = this.database.db;

        Unit result;
        try {
            db.beginTransaction();

            try {
                sql.executeUpdateDelete();
                // Success is marked only after the delete has run, so if it throws, endTransaction
                // rolls the change back.
                db.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally hands the statement back to Room even when the transaction throws,
            // so a later acquire can reuse it.
            statement.release(sql);
        }

        return result;
    }
}

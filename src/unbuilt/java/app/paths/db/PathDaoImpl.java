/*
 * Implements PathDao for Path2 in the same way as the folder DAO: each suspending operation wraps
 * a new callable holding this DAO and the path and runs it through CoroutinesRoom.execute in a
 * transaction. The constructor builds the adapters those callables read through the public fields;
 * the insert and update adapters are given this DAO as well as the database.
 */
package app.paths.db;

import androidx.room.CoroutinesRoom;

import converters.PathConverters;

import com.bradelin.trailsense.main.persistence.AppDatabase_Impl;

import adapters.EntityDeletionAdapter;
import statements.PathDeletionAdapter;
import statements.PathInsertionAdapter;
import statements.PathUpdateAdapter;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class PathDaoImpl implements PathDao {
    public final AppDatabase_Impl database;

    public final PathInsertionAdapter insertAdapter;

    public final EntityDeletionAdapter deleteAdapter;

    public final PathUpdateAdapter updateAdapter;

    /**
     * Built once for each DAO instance, before the constructor body runs, so the adapters created
     * there already see it.
     */
    public final PathConverters converters = new PathConverters(2);

    public PathDaoImpl(final AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PathInsertionAdapter(this, database, 2);
        this.deleteAdapter = new EntityDeletionAdapter(database, 8);
        this.updateAdapter = new PathUpdateAdapter(this, database, 2);
        // This instance is created but not kept
        new PathDeletionAdapter(database, 5);
    }

    @Override
    public Object insert(final Path2 path, final Continuation<? super Long> $completion) {
        // execute resumes $completion with the callable's Long result once the insert has
        // committed.
        return CoroutinesRoom.execute(database, true, new PathInsertCallable(this, path), $completion);
    }

    @Override
    public Object delete(final Path2 path, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new PathDeleteCallable(this, path), $completion);
    }

    @Override
    public Object update(final Path2 path, final Continuation<? super Unit> $completion) {
        // Update returns Unit, so callers learn only that the transaction finished.
        return CoroutinesRoom.execute(database, true, new PathUpdateCallable(this, path), $completion);
    }
}

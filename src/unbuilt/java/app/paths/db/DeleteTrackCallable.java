/*
 * Deletes one track inside a database transaction when run, using the database and deleteAdapter
 * fields of the owning TrackDaoImpl, and returns Unit once the delete has committed.
 */
package app.paths.db;

import androidx.annotation.NonNull;

import entities.Track;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteTrackCallable implements Callable<Unit> {
    public final Track track;

    public final TrackDaoImpl owner;

    public DeleteTrackCallable(final TrackDaoImpl owner, final Track track) {
        this.owner = owner;
        this.track = track;
    }

    @NonNull
    @Override
    public Unit call() {
        owner.database.beginTransaction();
        try {
            owner.deleteAdapter.handle(track);
            // The transaction commits only if this line is reached; if handle throws,
            // endTransaction in finally rolls the delete back.
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }
}

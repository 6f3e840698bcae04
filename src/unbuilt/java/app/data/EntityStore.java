package app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import units.SortableItem;

/**
 * Store contract that adds deletion to the loading side ({@link Loader}).
 */
public interface EntityStore extends Loader {
    /**
     * Suspend-style delete; the return value may be the suspension marker instead of Unit.
     */
    Object delete(SortableItem item, Continuation<? super Unit> continuation);
}

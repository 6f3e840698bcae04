package app.data;

import kotlin.coroutines.Continuation;

/** Loading contract, extended by {@link EntityStore}. */
public interface Loader {
    /**
     * Kotlin suspend-style signature: the result may be the coroutine suspension marker instead of
     * a value.
     */
    Object load(Continuation continuation);
}

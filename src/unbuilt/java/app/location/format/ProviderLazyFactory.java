/*
 * Kotlin Function0 that builds a context-backed service on demand from the owner's context, with
 * the int kind choosing which one.
 */
package app.location.format;

import app.ui.ContextService;
import app.ui.ContextServiceProvider;

import kotlin.jvm.functions.Function0;

// Lazily creates the service selected by kind
public final class ProviderLazyFactory implements Function0 {
    /**
     * Kind 0 creates a new ContextService on each invoke; any other value returns the
     * ContextServiceProvider instance for the context.
     */
    public final int kind;
    public final CoordinateFormatHost owner;

    public ProviderLazyFactory(CoordinateFormatHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ContextService(this.owner.context);
            default:
                return ContextServiceProvider.Companion.getInstance(this.owner.context);
        }
    }
}

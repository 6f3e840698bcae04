/*
 * Kotlin Function0 that creates a context-based service on demand from the host's context, with an
 * int kind deciding between a new service and a shared provider instance.
 */
package app.share;

import android.content.Context;

import app.ads.ui.AdChartHost;
import app.ui.ContextService;
import app.ui.ContextServiceProvider;

import kotlin.jvm.functions.Function0;

// Lazily creates the service selected by kind
public final class ContextLazyFactory implements Function0 {
    /**
     * Kind 0 returns a fresh ContextService on each invoke; any other value returns the
     * ContextServiceProvider instance for the context.
     */
    public final int kind;
    public final AdChartHost provider;

    public ContextLazyFactory(AdChartHost adChartHost, int kind) {
        this.kind = kind;
        this.provider = adChartHost;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The host's context field is cast to Context, so a value of another type throws
                // ClassCastException here.
                return new ContextService((Context) this.provider.context);
            default:
                return ContextServiceProvider.Companion.getInstance((Context) this.provider.context);
        }
    }
}

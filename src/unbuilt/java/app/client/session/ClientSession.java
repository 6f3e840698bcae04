/*
 * Holds a context, a timeout and seven Lazy holders, each wrapping a LazyProvider whose index
 * picks the value it builds. Holders that depend on other holders reach them through the getters
 * or the public fields, so the client factory sits under all of the other values.
 */
package app.client.session;

import app.sensors.SensorCache;
import app.sensors.factory.SensorFactory;

import android.content.Context;

import stdlib.Lazy;

import java.time.Duration;

public final class ClientSession {
    public final Context context;
    public final Duration timeout;
    public final Lazy clientLazy;
    public final Lazy cacheLazy;
    public final Lazy resultLazy;
    public final Lazy fallbackLazy;
    public final Lazy sensorLazy;
    public final Lazy pressureLazy;
    public final Lazy locationLazy;

    public ClientSession(Context context, Duration timeout) {
        super();
        this.context = context;
        this.timeout = timeout;
        // Indices 0 through 6 match the cases in LazyProvider.invoke, and index 6 falls to its
        // default branch.
        this.clientLazy = kotlin.a_2.a(new LazyProvider(this, 0));
        this.cacheLazy = kotlin.a_2.a(new LazyProvider(this, 1));
        this.resultLazy = kotlin.a_2.a(new LazyProvider(this, 2));
        this.fallbackLazy = kotlin.a_2.a(new LazyProvider(this, 3));
        this.sensorLazy = kotlin.a_2.a(new LazyProvider(this, 4));
        this.pressureLazy = kotlin.a_2.a(new LazyProvider(this, 5));
        this.locationLazy = kotlin.a_2.a(new LazyProvider(this, 6));
    }

    /**
     * The value is cast to SensorCache, and the index 1 provider builds it from getClient().
     */
    public final SensorCache getCache() {
        return (SensorCache) this.cacheLazy.getValue();
    }

    public final SensorFactory getClient() {
        return (SensorFactory) this.clientLazy.getValue();
    }
}

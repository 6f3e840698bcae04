/*
 * Mock sensor built with the base argument 20 that reports no signals and returns the shared empty
 * list.
 */
package app.sensors.factory;

import java.util.List;

import cell.signal.SignalSource;

import kotlin.collections.EmptyList;

public final class EmptyAltitudeSensor
    extends com.kylecorry.andromeda.sense.mock.a_2
    implements SignalSource {
    public EmptyAltitudeSensor() {
        super(20L);
    }

    @Override
    public final List getSignals() {
        return EmptyList.INSTANCE;
    }
}

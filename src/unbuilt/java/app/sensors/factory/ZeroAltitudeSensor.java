/*
 * Mock sensor that acts as an indexed source and always reports index 0.
 */
package app.sensors.factory;

import app.sensor.IndexedSource;

public final class ZeroAltitudeSensor
    extends com.kylecorry.andromeda.sense.mock.a_2
    implements IndexedSource {
    @Override
    public final int getIndex() {
        return 0;
    }
}

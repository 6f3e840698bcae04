/*
 * Sensor contract that also reports a current geographic location.
 */
package app.sensors;

import app.geo.GeoLocation;

public interface LocationSensor extends Sensor {
    GeoLocation getLocation();
}

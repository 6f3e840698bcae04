/*
 * A sensor that also exposes a float array of values and a geographic location.
 */
package app.location.data;

import app.sensors.Sensor;

import geo.GeoLocation;

public interface LocationSensorData extends Sensor {
    float[] getValues();
    GeoLocation getLocation();
}

/*
 * Returns an Integer accuracy for a ShareItem carrying sensor data.
 */
package app.sensors.quality;

import share.ShareItem;

public interface SensorQualityProvider {
    Integer getAccuracy(ShareItem sensorData);
}

/*
 * Sensor contract that also exposes a single float scalar reading.
 */
package app.sensors;

public interface ScalarSensor extends Sensor {
    float getScalar();
}

/*
 * Sensor contract that also exposes a single float value.
 */
package app.sensors;

public interface ValueSensor extends Sensor {
    float getValue();
}

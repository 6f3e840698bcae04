package app.sensor;

import sensors.Sensor;

/**
 * Sensor that additionally reports an integer reading.
 */
public interface IndexedSource extends Sensor {
    /**
     * The meaning and range of the returned integer are set by each implementation.
     */
    int getIndex();
}

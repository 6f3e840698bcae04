/*
 * Base sensor contract extended with a reading quality and an active flag.
 */
package app.sensors;

import app.sensors.base.BaseSensor;

import com.kylecorry.andromeda.core.sensors.Quality;

public interface Sensor extends BaseSensor {
    Quality getQuality();

    boolean isActive();
}

/*
 * Lazy initializer for AltimeterService, where the index chooses which dependency to build from
 * the owner's context. AltimeterService passes indices 0 to 5 for the GPS sensor, barometer, GPS
 * altimeter, weather subsystem, path repository and preferences, so renumbering a case here
 * changes which field receives which object.
 */
package app.sensors.factory;

import app.ui.AltimeterPreferences;

import com.bradelin.trailsense.shared.sensors.altimeter.Barometer;
import com.bradelin.trailsense.shared.sensors.altimeter.GpsAltimeter;
import com.bradelin.trailsense.tools.paths.infrastructure.persistence.PathRepository;
import com.bradelin.trailsense.tools.weather.infrastructure.subsystem.WeatherSubsystem;

import functions.NoArgFunction;

public final class ServiceFactory implements NoArgFunction {
    public final int index;
    public final AltimeterService owner;

    public ServiceFactory(AltimeterService owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0:
                return new GpsSensor(owner.context);
            case 1:
                return new Barometer(owner.context, 20L);
            case 2:
                return new GpsAltimeter(owner.context);
            case 3:
                return WeatherSubsystem.instance.forContext(owner.context);
            case 4:
                return PathRepository.instance.forContext(owner.context);
            case 5:
                return new AltimeterPreferences(owner.context);
            default:
                // Any other index reads the owner's current GPS altitude and builds no dependency.
                return owner.getGpsAltitude();
        }
    }

}

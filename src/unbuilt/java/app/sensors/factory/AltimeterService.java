package app.sensors.factory;

import android.content.Context;

import com.kylecorry.sol.units.DistanceUnits;
import com.bradelin.trailsense.shared.UserPreferences$AltimeterMode;

import app.ui.AltimeterPreferences;

import core.Lazy;

import java.time.Duration;

import support.rememberCache;

import units.Altitude;
import units.Distance;

/**
 * Provides the current altitude, read from the barometer or the GPS altimeter
 * depending on the user's altimeter mode
 */
public final class AltimeterService {
    
    public final Context context;
    public static AltimeterService instance;
    public static final rememberCache cache = new rememberCache(14);
    public final Lazy gpsSensor;
    public final Lazy barometer;
    public final Lazy gpsAltimeter;
    public final Lazy preferences;
    
    {
        // Each field wraps a ServiceFactory, so its object is built by invoke when the value is
        // asked for, not here.
        gpsSensor = kotlin.a_2.a(new ServiceFactory(this, 0));
        barometer = kotlin.a_2.a(new ServiceFactory(this, 1));
        gpsAltimeter = kotlin.a_2.a(new ServiceFactory(this, 2));
        kotlin.a_2.a(new ServiceFactory(this, 3));
        kotlin.a_2.a(new ServiceFactory(this, 4));
        Duration.ofDays(1).plusHours(6);
        preferences = kotlin.a_2.a(new ServiceFactory(this, 5));
    }
    
    
    public AltimeterService(Context context) {
        this.context = context;
    }

    public final Altitude getGpsAltitude() {
        // Relies on gpsSensor holding a GpsSensor, which index 0 guarantees.
        return GpsSensor.wrap((GpsSensor) gpsSensor.getValue()).read();
    }

    public final Distance getAltitude() {
        UserPreferences$AltimeterMode mode = ((AltimeterPreferences) preferences.getValue()).getMode();
        boolean useOverride = mode == UserPreferences$AltimeterMode.Override;
        boolean gpsOnly = mode == UserPreferences$AltimeterMode.GPSBarometer || mode == UserPreferences$AltimeterMode.GPS;
        float altitude = 0.0F;
        // The barometer is read unless the mode is Override, or the mode is GPS or GPSBarometer
        // while the GPS sensor is usable. Those cases read the GPS altimeter.
        if (!useOverride && (!gpsOnly || !((GpsSensor) gpsSensor.getValue()).isUsable(false))) {
            altitude = ((Barometer) barometer.getValue()).readAltitude();
        } else {
            altitude = ((GpsAltimeter) gpsAltimeter.getValue()).readAltitude();
        }

        // A NaN or infinite reading is turned into 0 m, so callers always get a finite distance.
        if (Float.isNaN(altitude) || Float.isInfinite(altitude)) {
            altitude = 0.0F;
        }

        return new Distance(altitude, DistanceUnits.Meters);
    }
}

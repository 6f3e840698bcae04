/*
 * Serves one of two values from a captured location: variant 0 returns the location itself, and
 * any other variant returns the normal gravity in m/s² at its latitude, computed on the WGS84
 * ellipsoid, with 9.81 as the fallback when the location is null.
 */
package app.sensor.gravity;

import geodesy.Ellipsoid;

import kotlin.jvm.functions.Function0;

import units.Coordinate;

/**
 * Supplies either the captured location (variant 0) or the normal gravity in m/s² at its
 * latitude; 9.81 when no location is known.
 */
public final class GravityProvider implements Function0 {
    public final int variant;
    public final Coordinate location;

    public GravityProvider(Coordinate location, int variant) {
        this.variant = variant;
        this.location = location;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                return location;
            default:
                {
                    Coordinate loc = location;
                    float g;
                    if (loc != null) {
                        double eccentricitySquared = Ellipsoid.WGS84.eccentricitySquared;
                        // Gravity varies with the square of the latitude's sine; at the equator
                        // sin is 0, so g is 9.78032677153489 / sqrt(1) ≈ 9.780.
                        double sin = Math.sin(Math.toRadians(loc.latitude));
                        double sinSquared = sin * sin;
                        double one = 1;
                        g = (float) ((0.001931851353260676 * sinSquared + one) * 9.78032677153489
                                / Math.sqrt(one - eccentricitySquared * sinSquared));
                    } else {
                        // Used when no location was captured; the result is boxed as a Float by
                        // the Object return.
                        g = 9.81F;
                    }
                    return g;
                }
        }
    }
}

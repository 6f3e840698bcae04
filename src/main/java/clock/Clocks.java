/*
 * Exposes the platform's GNSS-based time clock as a java.time Clock.
 */
package clock;

import android.os.SystemClock;

import java.time.Clock;

public abstract class Clocks {
    public static Clock getGnssClock() {
        return SystemClock.currentGnssTimeClock();
    }
}

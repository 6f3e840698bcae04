/*
 * Returns a float correction value for a given zoned date and time.
 */
package app.time.correction;

import java.time.ZonedDateTime;

public interface TimeCorrection {
    float getCorrection(ZonedDateTime time);

}

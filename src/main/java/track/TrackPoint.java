/*
 * Holds one recorded location sample: float coordinates, the time it was taken, whether it counts
 * as accurate, and a mutable elapsed value that the constructor leaves at 0.
 */
package track;

import java.time.Instant;

public final class TrackPoint {
    public final float latitude;
    public final float longitude;
    public final boolean isAccurate;
    public final Instant timestamp;
    public long elapsed;

    public TrackPoint(float latitude, float longitude, Instant timestamp, boolean isAccurate) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.isAccurate = isAccurate;
        this.timestamp = timestamp;
    }
}

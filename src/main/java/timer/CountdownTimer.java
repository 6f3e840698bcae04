/*
 * Cancellable that can also be started and given a Duration.
 */
package timer;

import java.time.Duration;

public interface CountdownTimer extends Cancellable {
    public abstract void start();

    public abstract void setDuration(final Duration duration);
}

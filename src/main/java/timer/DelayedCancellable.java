/*
 * Cancellable that additionally takes a Duration through setDelay.
 */
package timer;

import java.time.Duration;

public interface DelayedCancellable extends Cancellable { 

    public abstract void setDelay(final Duration delay);

}

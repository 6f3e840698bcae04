package fragments;

import com.kylecorry.andromeda.core.time.IntervalTimer;
import com.kylecorry.andromeda.fragments.AndromedaFragment;

import functions.Callback1;

public abstract class TimedObserverFactory {
    /**
     * Creates a timer observer and adds it to the fragment's view lifecycle
     * @param fragment The current fragment
     * @param callback The timer callback
     * @return The observer that was added
     */
    public static final TimerLifecycleObserver createTimedObserver(
            AndromedaFragment fragment,
            long interval,
            long initialDelay,
            Callback1 callback
    ) {
        // The observer runs the timer. It is tied to the view lifecycle, not the fragment's own
        // lifecycle, so it follows the view being created and destroyed.
        IntervalTimer timer = new IntervalTimer(null, null, callback, 7);
        TimerLifecycleObserver observer = new TimerLifecycleObserver(timer, interval, initialDelay);
        // getViewLifecycleOwner throws if the fragment has no view yet, so call this from
        // onViewCreated or later.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(observer);
        return observer;
    }
}

/*
 * Builds a table indexed by Lifecycle.Event ordinal so that switch statements can branch on
 * ON_CREATE, ON_START and ON_RESUME as 1, 2 and 3.
 */
package fragments;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    // Maps lifecycle events to the indices used in switch statements
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized to the enum's runtime length; events not set below stay 0.
        int[] events = new int[Lifecycle.Event.values().length];
        // A missing constant raises NoSuchFieldError, and catching it leaves that slot 0 instead
        // of failing class initialisation.
        try {
            events[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = events;
    }
}

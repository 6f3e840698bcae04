/*
 * Builds at class load a table from Lifecycle.Event ordinal to switch case: ON_CREATE 1, ON_RESUME
 * 2, ON_PAUSE 3, ON_DESTROY 4; other events stay 0.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMaps {

    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    // initialization

    static {
        int[] events = new int[Lifecycle.Event.values().length];
        // Separate try blocks let a constant missing at runtime skip only its own slot.
        try {
            events[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = events;
    }
}

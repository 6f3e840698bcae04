/*
 * Holds a lookup table indexed by FeatureState ordinal, used to pick switch labels for that enum.
 */
package app.pedometer.ui;

import com.bradelin.trailsense.shared.FeatureState;

public abstract class FeatureStateMap {
    // Maps FeatureState ordinals to switch case labels.
    public static final int[] FEATURE_STATE_SWITCH_MAP;

    static {
        // The table is sized to the constant count; only ordinals 0 and 1 get labels 1 and 2, and
        // the rest stay 0.
        int[] map = new int[FeatureState.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        FEATURE_STATE_SWITCH_MAP = map;
    }
}

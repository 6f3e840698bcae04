package app.ar.ui;

import com.bradelin.trailsense.tools.augmented_reality.ui.AugmentedRealityView;

import points.ArDataPoint;

/** Callback that receives the AR view together with a data point. */
public interface ArViewUpdater {
    /**
     * Called with the view and the data point it should reflect.
     */
    void initialize(AugmentedRealityView av, ArDataPoint dataPoint);
}

package app.ar.render;

import com.bradelin.trailsense.tools.augmented_reality.ui.AugmentedRealityView;

/** Supplies an overlay and a size for a given AR view. */
public interface ArOverlayRenderer {
    /**
     * Both methods take the view so an overlay and size can depend on its state.
     */
    ArOverlay getOverlay(AugmentedRealityView view);

    float getSize(AugmentedRealityView view);
}

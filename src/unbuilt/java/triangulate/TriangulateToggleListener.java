/*
 * Forwards each toggle-group button-checked event to FragmentToolTriangulate.onToggleButtonChecked
 * with the fragment, the checked button id and the checked state; the group itself is not passed.
 */
package triangulate;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.bradelin.trailsense.tools.triangulate.ui.FragmentToolTriangulate;

public final class TriangulateToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final FragmentToolTriangulate triangulate;

    public TriangulateToggleListener(FragmentToolTriangulate triangulate) {
        this.triangulate = triangulate;
    }

    /**
     * Runs for both checks and unchecks; isChecked tells which.
     */
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        FragmentToolTriangulate.onToggleButtonChecked(triangulate, checkedId, isChecked);
    }
}

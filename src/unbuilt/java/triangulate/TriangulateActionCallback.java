/*
 * Adapts a two-argument callback to FragmentToolTriangulate: selector 0 calls
 * onFirstDirectionChanged, any other selector calls onSecondDirectionChanged, and the arguments'
 * values are not passed on.
 */
package triangulate;

import kotlin.Unit;

import com.bradelin.trailsense.tools.triangulate.ui.FragmentToolTriangulate;

import functions.Callback2;

public final class TriangulateActionCallback implements Callback2 {
    public final FragmentToolTriangulate triangulate;
    public final int selector;

    public TriangulateActionCallback(FragmentToolTriangulate triangulate, int selector) {
        this.selector = selector;
        this.triangulate = triangulate;
    }

    /**
     * The second argument is cast to Boolean before dispatch, so null or a non-Boolean throws
     * instead of reaching the fragment.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj2).getClass();
        switch (this.selector) {
            case 0:
                FragmentToolTriangulate.onFirstDirectionChanged(this.triangulate);
                return Unit.INSTANCE;
            default:
                FragmentToolTriangulate.onSecondDirectionChanged(this.triangulate);
                return Unit.INSTANCE;
        }
    }
}

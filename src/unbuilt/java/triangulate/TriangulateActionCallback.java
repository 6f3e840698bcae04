package triangulate;

import types.UnitValue;

import com.bradelin.trailsense.tools.triangulate.ui.FragmentToolTriangulate;

import functions.Callback2;

/**
 * Selector 0 handles the first direction and any other value the second.
 */
public final class TriangulateActionCallback implements Callback2 {
    public final FragmentToolTriangulate triangulate;
    public final int selector;

    public TriangulateActionCallback(FragmentToolTriangulate fragmentToolTriangulate, int selector) {
        this.selector = selector;
        this.triangulate = fragmentToolTriangulate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        ((Boolean) obj2).getClass();
        FragmentToolTriangulate fragmentToolTriangulate = this.triangulate;
        switch (selector) {
            case 0:
                FragmentToolTriangulate.onFirstDirectionChanged(fragmentToolTriangulate);
                return UnitValue.INSTANCE;
            default:
                FragmentToolTriangulate.onSecondDirectionChanged(fragmentToolTriangulate);
                return UnitValue.INSTANCE;
        }
    }
}

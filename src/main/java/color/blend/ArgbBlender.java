/*
 * Produces colors between two fixed ARGB values through ColorUtils.blendARGB, which mixes every
 * channel, alpha included, by the fraction: 0 gives startColor and 1 gives endColor.
 */
package color.blend;

import androidx.core.graphics.ColorUtils;

public final class ArgbBlender implements ColorInterpolator {
    public final int endColor;
    public final int startColor;

    public ArgbBlender(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int interpolate(float fraction) {
        return ColorUtils.blendARGB(this.startColor, this.endColor, fraction);
    }
}

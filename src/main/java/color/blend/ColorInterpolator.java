/*
 * Turns a float fraction into a packed int color, as ArgbBlender does.
 */
package color.blend;

public interface ColorInterpolator {
    int interpolate(float fraction);
}

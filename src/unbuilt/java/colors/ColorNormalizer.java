package colors;

import X6.k_2;

import k7.l_2;

/**
 * Maps an ARGB color to its red, green, blue and alpha channels, each divided by the scale and reduced by the offset.
 */
public final class ColorNormalizer implements l_2 {
    public final float scale;
    public final float offset;

    public ColorNormalizer(float scale, float offset) {
        this.scale = scale;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer color = (Integer) obj;
        // A null color yields 0 for every channel, so each output becomes minus the offset.
        float r = color != null ? color.intValue() >> 16 & 0xFF : 0.0f;
        float g = color != null ? color.intValue() >> 8 & 0xFF : 0.0f;
        float b = color != null ? color.intValue() & 0xFF : 0.0f;
        float a = color != null ? color.intValue() >> 24 & 0xFF : 0.0f;
        // Output order is red, green, blue, alpha. For example, scale 127.5 and offset 1 map
        // channel 255 to 1.0 and channel 0 to -1.0.
        return k_2.v0(new Float[]{
                Float.valueOf((r / scale) - offset),
                Float.valueOf((g / scale) - offset),
                Float.valueOf((b / scale) - offset),
                Float.valueOf((a / scale) - offset)
        });
    }
}

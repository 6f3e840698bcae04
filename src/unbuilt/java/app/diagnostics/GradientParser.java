/*
 * Parses a flat run of floats from a JSON reader into ColorStops. Leading groups of four
 * (position, red, green, blue in 0..1) become opaque color stops, and any values after them are
 * (position, opacity) pairs. When opacity pairs are present, both position lists are merged into
 * one sorted list. Each merged position then gets a color with alpha, interpolating opacity across
 * the opacity stops or color across the color stops. parse may overwrite colorCount, and format
 * later reads it.
 */
package app.diagnostics;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;
import java.util.Arrays;

import app.formatting.FloatFormatter;
import app.gradient.ColorStops;
import app.interpolation.AlphaScale;
import app.interpolation.ColorEvaluator;
import app.numbers.DecimalFormatter;
import app.parsing.JsonValueParser;

public final class GradientParser implements JsonValueParser, FloatFormatter {
    /**
     * Number of color stops to read; -1 makes parse derive it from the value count.
     */
    public int colorCount;

    public GradientParser() {
    }

    public GradientParser(int colorCount) {
        this.colorCount = colorCount;
    }

    public GradientParser(Throwable th) {
        // Fixes the count at 207; the message is read but its result is not kept.
        this.colorCount = 207;
        th.getMessage();
    }

    public GradientParser(int colorCount, int flags, int kind) {
        // For kind 2, bit 0 of flags replaces the given value with 0.
        switch (kind) {
            case 2:
                this.colorCount = (flags & 1) != 0 ? 0 : colorCount;
                break;
            default:
                this.colorCount = colorCount;
                break;
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader, float scale) {
        ArrayList values = new ArrayList();
        // The floats may be wrapped in a JSON array or read straight from the reader's current
        // position.
        boolean inArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (inArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            values.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        // A lone stop [1, r, g, b] is expanded to [0, r, g, b, 1, r, g, b], the same color at both
        // ends, and the count is forced to 2.
        if (values.size() == 4 && ((Float) values.get(0)).floatValue() == 1.0f) {
            values.set(0, Float.valueOf(0.0f));
            values.add(Float.valueOf(1.0f));
            values.add((Float) values.get(1));
            values.add((Float) values.get(2));
            values.add((Float) values.get(3));
            this.colorCount = 2;
        }
        if (inArray) {
            jsonReader.endArray();
        }
        if (this.colorCount == -1) {
            // Example: 10 values with a count of -1 give 2 color stops, which leaves one opacity
            // pair.
            this.colorCount = values.size() / 4;
        }
        int count = this.colorCount;
        float[] positions = new float[count];
        int[] colors = new int[count];
        int colorValues = count * 4;
        // Red and green carry over between iterations until the blue component of the same stop
        // builds the color.
        int red = 0;
        int green = 0;
        for (int index = 0; index < colorValues; index++) {
            int stop = index / 4;
            double value = ((Float) values.get(index)).floatValue();
            int component = index % 4;
            if (component == 0) {
                if (stop > 0) {
                    float previous = positions[stop - 1];
                    float position = (float) value;
                    // A position not above the previous one is raised by 0.01 over its own value,
                    // e.g. 0.5 after 0.5 becomes 0.51.
                    if (previous >= position) {
                        positions[stop] = position + 0.01f;
                    } else {
                        positions[stop] = (float) value;
                    }
                } else {
                    positions[stop] = (float) value;
                }
            } else if (component == 1) {
                // Channels scale by 255 and truncate, e.g. 0.5 gives 127.
                red = (int) (255.0d * value);
            } else if (component == 2) {
                green = (int) (255.0d * value);
            } else if (component == 3) {
                // Alpha is 255 here; opacity is applied only in the merge below.
                colors[stop] = Color.argb(255, red, green, (int) (255.0d * value));
            }
        }
        ColorStops gradient = new ColorStops(positions, colors);
        // With no values past the color stops, the opaque gradient is returned unchanged.
        if (values.size() <= colorValues) {
            return gradient;
        }
        int opacityCount = (values.size() - colorValues) / 2;
        float[] opacityPositions = new float[opacityCount];
        float[] opacities = new float[opacityCount];
        int opacityIndex = 0;
        for (int index = colorValues; index < values.size(); index++) {
            // colorValues is a multiple of 4, so the parity of the absolute index matches parity
            // inside the opacity section: even slots hold positions and odd slots hold opacities.
            if (index % 2 == 0) {
                opacityPositions[opacityIndex] = (Float) values.get(index);
            } else {
                opacities[opacityIndex] = (Float) values.get(index);
                opacityIndex++;
            }
        }
        float[] mergedPositions = gradient.positions;
        if (mergedPositions.length == 0) {
            mergedPositions = opacityPositions;
        } else if (opacityCount != 0) {
            // Merge both sorted position lists, counting positions present in both.
            int total = mergedPositions.length + opacityCount;
            float[] merged = new float[total];
            int duplicates = 0;
            int colorIndex = 0;
            int alphaIndex = 0;
            // Example: colors at [0, 1] and opacities at [0, 0.5, 1] give 0, 0.5, 1 with two
            // duplicates; the last two of the five slots get NaN once both lists are used up, and
            // the copy to length 3 drops them.
            for (int index = 0; index < total; index++) {
                float opacityPosition = Float.NaN;
                float colorPosition = colorIndex < mergedPositions.length ? mergedPositions[colorIndex] : Float.NaN;
                if (alphaIndex < opacityCount) {
                    opacityPosition = opacityPositions[alphaIndex];
                }
                // The opacity position is taken when the color list is used up or its position is
                // not below the opacity one; equal positions advance both lists and are written
                // once.
                if (!Float.isNaN(opacityPosition) && !(colorPosition < opacityPosition)) {
                    if (!Float.isNaN(colorPosition) && !(opacityPosition < colorPosition)) {
                        merged[index] = colorPosition;
                        colorIndex++;
                        alphaIndex++;
                        duplicates++;
                    } else {
                        merged[index] = opacityPosition;
                        alphaIndex++;
                    }
                } else {
                    merged[index] = colorPosition;
                    colorIndex++;
                }
            }
            if (duplicates == 0) {
                mergedPositions = merged;
            } else {
                mergedPositions = Arrays.copyOf(merged, total - duplicates);
            }
        }
        int[] mergedColors = new int[mergedPositions.length];
        for (int index = 0; index < mergedPositions.length; index++) {
            float position = mergedPositions[index];
            int colorSearch = Arrays.binarySearch(positions, position);
            int opacitySearch = Arrays.binarySearch(opacityPositions, position);
            int[] stopColors = gradient.colors;
            // A color-stop position that is absent from the opacity list, or is its first entry,
            // keeps its color and gets an opacity from the opacity stops.
            if (colorSearch >= 0 && opacitySearch <= 0) {
                int color = stopColors[colorSearch];
                int argb;
                // With one opacity stop, or at or before the first one, the first opacity applies
                // unchanged.
                if (opacityCount < 2 || position <= opacityPositions[0]) {
                    argb = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                } else {
                    int alphaStop = 1;
                    // Walks to the first opacity stop at or after the position and stops at the
                    // last index, which keeps the throw from being reached.
                    while (true) {
                        if (alphaStop >= opacityCount) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        float stopPosition = opacityPositions[alphaStop];
                        if (stopPosition < position && alphaStop != opacityCount - 1) {
                            alphaStop++;
                            continue;
                        }
                        float opacity;
                        // At or past that stop its own opacity applies; otherwise AlphaScale.lerp
                        // mixes it with the previous stop, e.g. opacity stops at 0 and 1 with
                        // position 0.25 give a fraction of 0.25.
                        if (stopPosition <= position) {
                            opacity = opacities[alphaStop];
                        } else {
                            float previousPosition = opacityPositions[alphaStop - 1];
                            opacity = AlphaScale.lerp(opacities[alphaStop - 1], opacities[alphaStop], (position - previousPosition) / (stopPosition - previousPosition));
                        }
                        argb = Color.argb((int) (opacity * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                        break;
                    }
                }
                mergedColors[index] = argb;
            } else {
                // Other positions take their opacity from the matching opacity index or, when
                // there is no match, from the insertion point that binarySearch encodes as -(point
                // + 1), e.g. -3 becomes 2.
                if (opacitySearch < 0) {
                    opacitySearch = -(opacitySearch + 1);
                }
                float opacity = opacities[opacitySearch];
                int argb;
                // With fewer than two color stops, or at the first color position, the first color
                // is used as parsed, at alpha 255, and the opacity is ignored.
                if (stopColors.length >= 2 && position != positions[0]) {
                    int colorStop = 1;
                    while (true) {
                        if (colorStop >= count) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        float stopPosition = positions[colorStop];
                        if (stopPosition < position && colorStop != count - 1) {
                            colorStop++;
                            continue;
                        }
                        // At or beyond the last color position, the last color is used with the
                        // opacity.
                        if (colorStop == count - 1 && position >= stopPosition) {
                            argb = Color.argb((int) (opacity * 255.0f), Color.red(stopColors[colorStop]), Color.green(stopColors[colorStop]), Color.blue(stopColors[colorStop]));
                            break;
                        }
                        float previousPosition = positions[colorStop - 1];
                        // Example: color stops at 0, 0.5 and 1 with position 0.25 end the walk at
                        // index 1 and blend the first two colors at a fraction of 0.5.
                        int blended = ColorEvaluator.evaluate((position - previousPosition) / (stopPosition - previousPosition), stopColors[colorStop - 1], stopColors[colorStop]);
                        argb = Color.argb((int) (opacity * 255.0f), Color.red(blended), Color.green(blended), Color.blue(blended));
                        break;
                    }
                } else {
                    argb = stopColors[0];
                }
                mergedColors[index] = argb;
            }
        }
        return new ColorStops(mergedPositions, mergedColors);
    }

    @Override
    public final String format(float f) {
        // Passes colorCount as DecimalFormatter's second argument; after a parse it holds the stop
        // count that parse settled on.
        return DecimalFormatter.format(f, this.colorCount, true);
    }
}

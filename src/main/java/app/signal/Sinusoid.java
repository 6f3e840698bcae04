/*
 * Immutable cosine wave, evaluated as amplitude * cos(frequency * (x - phase)) + offset.
 */
package app.signal;

public final class Sinusoid {
    public final float amplitude;
    public final float frequency;
    public final float phase;
    public final float offset;

    /**
     * Example: amplitude 2, frequency 1, phase 0 and offset 1 give 3 at x = 0; the cosine is
     * computed in double and narrowed to float.
     */
    public final float valueAt(float x) {
        return ((float) Math.cos(this.frequency * (x - this.phase))) * this.amplitude + this.offset;
    }

    public Sinusoid(float amplitude, float frequency, float phase, float offset) {
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.phase = phase;
        this.offset = offset;
    }
}

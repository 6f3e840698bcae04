/*
 * Turns subclass-supplied random bits into doubles; the static IMPL picks a JavaRandom subclass
 * once, at class load.
 */
package random;

import kotlin.random.Random$Default;

public abstract class RandomBase {

    public static final Random$Default DEFAULT = new Random$Default(0);

    public static final JavaRandom IMPL;

    public abstract int nextBits(int bitCount);

    public double nextDouble2() {
        // 26 high bits shifted left by 27 plus 27 low bits form a 53-bit integer; dividing by 2^53
        // gives a value in [0, 1), assuming nextBits(n) stays within 0 to 2^n - 1.
        int x = nextBits(26);
        long y = (long) x << 27;
        int a = nextBits(27);
        long b = y + a;
        double result = b / (double) (1L << 53);
        return result;

    }

    public double nextDoubleSigned() {
        double d;
        double y = 2;
        double x = -1;
        // y is 2, so the else branch runs: -1 + 2 * sample; for example, sample 0.75 gives 0.5.
        if (Double.isInfinite(y) && !Double.isInfinite(x) && !Double.isNaN(x) && !Double.isInfinite(1) && !Double.isNaN(1)) {
            double a = (x / y);
            double b = (1.0d / y);
            double c = (b - a) * nextDouble2();
            d = x + c + c;
            y = d;
        } else {
            double sample = nextDouble2();
            d = x + (y * sample);
            y = d;
        }

        if (y >= 1.0d) {
            double x2 = 1;
            y = Math.nextAfter(x2, Double.NEGATIVE_INFINITY);
        }
        return y;

    }

    static {
        Integer num = g7.a_2.a;
        if (num != null && num.intValue() < 34) {
            IMPL = new PlatformRandom();
        } else {
            IMPL = new p7.a_2();
        }
    }

    public RandomBase() {}

    public RandomBase(int i) {}

}

/*
 * Draws all values from the java.util.Random that getRandom supplies.
 */
package random;

import java.util.Random;

public abstract class JavaRandom extends RandomBase {

    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        int number  = getRandom().nextInt();
        int skip = 32 - bitCount;
        int noise = number >>> skip;
        // -bitCount >> 31 is all ones when bitCount is positive and zero otherwise: bitCount 8
        // keeps the top 8 bits (0 to 255), while bitCount 0 yields 0.
        int result = (-bitCount >> 31) & noise;
        return result;

    }

    @Override
    public final double nextDouble2() {
        Random r = getRandom();
        double x = r.nextDouble();
        return x;

    }

    public final int nextInt() {
        return getRandom().nextInt();
    }

    public JavaRandom() {
        super(0);
    }
}

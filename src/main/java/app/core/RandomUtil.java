package app.core;

import java.util.Random;

/**
 * One shared random source. seed makes the following numbers repeatable; reset gives a new
 * time-based sequence.
 */
public final class RandomUtil {
    private static Random random = new Random();

    public static void reset() {
        random = new Random();
    }

    public static void seed(int value) {
        random.setSeed(value);
    }

    /**
     * Returns a number in 0..bound-1, or 0 when bound is not positive.
     */
    public static int nextInt(int bound) {
        if (bound <= 0) {
            return 0;
        }
        return (random.nextInt() & 0x7fffffff) % bound;
    }
}

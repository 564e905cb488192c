package au.com.elnenix.spwords.core.service;

import java.util.Random;

/**
 * Holds the random source shared by the generation process.
 */
public class RandomService {

    // created on first use by the generation process
    public static Random random;

    /**
     * Returns a random value from 0 (inclusive) up to bound (exclusive).
     */
    public static int getRandom(final int bound) {
        // random must be assigned first, and bound must be positive.
        return random.nextInt(bound);
    }
}

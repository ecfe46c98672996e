package dormerix.core;

import java.util.Random;

/**
 * The game's one random number generator.
 */
public final class Rand {

    static Random generator = new Random();

    public static void init() {
        generator = new Random();
    }

    public static void seed(int seed) {
        generator.setSeed(seed);
    }
}

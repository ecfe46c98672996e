package dormerix.core;

/**
 * Number helpers.
 */
public final class MathUtil {

    /** A random number from 0 to {@code n} - 1, from the generator of {@link Rand}. */
    public static int random(int n) {
        return Rand.generator.nextInt(n);
    }
}

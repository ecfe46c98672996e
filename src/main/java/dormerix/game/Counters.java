package dormerix.game;

/**
 * Session counters, kept as plain public fields.
 */
public final class Counters {

    public static int hitCount = 0;

    public static int missCount = 0;

    public static int comboCount = 0;
}

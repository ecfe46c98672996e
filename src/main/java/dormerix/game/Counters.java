package dormerix.game;

/**
 * Session counters, kept as plain public fields.
 */
public final class Counters {

    /**
     * All three start at zero; nothing in this class resets them.
     */
    public static int survivalTime = 0;

    public static int playTime = 0;

    public static int score = 0;
}

/*
 * Holds the sound volume, which starts at the default of 100.
 */
package dormerix.system;

/**
 * Sound volume settings.
 */
public final class Settings {

    public static int defaultVolume = 100;
    public static int volume = defaultVolume;
}

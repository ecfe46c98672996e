package dormerix.system;

/**
 * Where dialogs stand on the 240x320 screen.
 */
public final class Layout {

    public static int dialogX = 16;
    public static int dialogY = 80;
    public static int dialogHeight = 160;
}

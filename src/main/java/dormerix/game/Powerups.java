package dormerix.game;

import java.util.Vector;

import dormerix.graphics.Sprite;

/**
 * The level objects on the board: a {@link #kind} of {@link #images}, a position and a size.
 * Nothing in this game places one, so the list stays empty.
 */
public final class Powerups {

    public static Sprite[] images = new Sprite[0];
    private static Vector placed = new Vector();

    public int kind;
    public float x;
    public float y;
    public float size;

    public static void load() {
        placed = new Vector();
    }

    public static void reset() {
        placed.removeAllElements();
    }

    /** Level objects stand still: there is nothing to advance. */
    public static void update(int deltaMs) {
    }

    public static void draw() {
        for (int i = 0; i < placed.size(); i++) {
            GameRenderer.drawLevelObject((Powerups) placed.elementAt(i));
        }
    }
}

package dormerix.game;

import java.util.Vector;

import dormerix.graphics.Painter;
import dormerix.graphics.Sprite;

/**
 * Screen effects drawn over the game. Nothing in this game starts one, so the list stays empty.
 */
public final class Effects {

    private static Vector active = new Vector();

    private Sprite image;
    private int x;
    private int y;

    public static void init() {
        active = new Vector();
    }

    public static void draw() {
        for (int i = 0; i < active.size(); i++) {
            Effects effect = (Effects) active.elementAt(i);
            Painter.drawAt(effect.image, effect.x, effect.y);
        }
    }
}

package dormerix;

import dormerix.core.Engine;
import dormerix.system.GameApp;

/**
 * A player's hands on the engine, as the window hands them on: 30 ms frames, the mouse and the keys.
 */
public final class Play {

    /**
     * Each frame is 30 ms. For example, 140 frames is 4.2 s.
     */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            Engine.frame(30);
        }
    }

    /**
     * Press and release at the same point, then one frame for the result to take effect.
     */
    public static void tap(int x, int y) {
        Engine.touch(1, x, y);
        Engine.touch(0, x, y);
        frames(1);
    }

    public static void leftSoftKey() {
        // 5 px inside the bottom-left corner, so it lands on any soft key icon larger than 5 px.
        tap(5, Engine.screenHeight - 5);
    }

    public static void rightSoftKey() {
        tap(Engine.screenWidth - 5, Engine.screenHeight - 5);
    }

    /** Taps item {@code index} of a menu of {@code count} items. */
    public static void tapItem(int count, int index) {
        // Items are rows two font heights tall, centred as a block. With a 10 px font, 320 px
        // height and 4 items: row 20, top 120, item 1 at y 150.
        int row = 2 * Engine.font.getHeight();
        tap(Engine.screenWidth / 2, (Engine.screenHeight - count * row) / 2 + index * row + row / 2);
    }

    /** A drag in screen pixels, over a few frames, up to the frame that slides the jewels. */
    public static void drag(int fromX, int fromY, int toX, int toY) {
        Engine.touch(1, fromX, fromY);
        frames(1);
        Engine.touch(2, toX, toY);
        frames(1);
        Engine.touch(0, toX, toY);
        frames(1);
    }

    /** A phone key pressed and released, then time for the jewels to settle. */
    public static void key(int keyCode) {
        Engine.key(true, keyCode);
        Engine.key(false, keyCode);
        // 15 frames, 450 ms, for the move to finish and the new jewel to appear.
        frames(15);
    }

    public static void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            // Each character is used as its own key code, as '2'.
            key(keys.charAt(i));
        }
    }

    /** Starts the program, answers the sound prompt and waits out the splash. */
    public static void toMainMenu() {
        new GameApp();
        frames(1);
        // The right soft key answers the sound prompt with sound off. The splash is over by 140
        // frames.
        rightSoftKey();
        frames(140);
    }

    /** Play on the main menu, then OK on the tutorial's four panels where it shows. */
    public static void startGame() {
        tapItem(3, 0);
        frames(2);
        // Four OK taps, sent even where the tutorial does not show.
        for (int i = 0; i < 4; i++) {
            leftSoftKey();
            frames(1);
        }
    }
}

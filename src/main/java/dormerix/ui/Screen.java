package dormerix.ui;

import dormerix.core.Engine;
import dormerix.core.KeyEvent;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;

/**
 * A screen, and the one slot that holds the current screen or menu. A finished screen hands the slot
 * back to its parent (see {@code Engine}).
 */
public class Screen {

    public static final int primarySoftKey = 0;
    public static final int secondarySoftKey = 1;

    /**
     * One slot for screens and menus alike: setMenu and getMenu read and write the same field as
     * setScreen and getScreen.
     */
    private static Screen current;

    public int width = Engine.screenWidth;
    /**
     * Set to true to give the slot back to the owner. It is reset by onShow.
     */
    public boolean finished = false;
    /** False: the game shows through. */
    public boolean clearBackground = true;
    protected Screen owner;
    private final SoftKey[] softKeys = {new SoftKey(), new SoftKey()};

    /** Puts {@code screen} in the slot, and shows it. */
    public static void setScreen(Screen screen) {
        // A null empties the slot and calls nothing.
        current = screen;
        if (screen != null) {
            // onShow clears finished, so a screen that had finished is live again when it is put
            // back in the slot.
            screen.onShow();
        }
    }

    public static Screen getScreen() {
        return current;
    }

    public static void setMenu(Screen menu) {
        setScreen(menu);
    }

    public static Screen getMenu() {
        return current;
    }

    public Screen getParent() {
        return owner;
    }

    public void setParent(Screen parent) {
        owner = parent;
    }

    /** Lays the screen out over the whole display. */
    public void setup() {
        width = Engine.screenWidth;
    }

    public void setSoftKeyIcons(Image left, Image leftPressed, Image right, Image rightPressed) {
        softKeys[primarySoftKey].icon = left;
        softKeys[primarySoftKey].pressedIcon = leftPressed;
        softKeys[secondarySoftKey].icon = right;
        softKeys[secondarySoftKey].pressedIcon = rightPressed;
    }

    public SoftKey getSoftKey(int which) {
        return softKeys[which];
    }

    public boolean pressLeftSoftKey() {
        // Only a shown key can be held, so a hidden key's release fires nothing. The event is
        // consumed either way.
        softKeys[primarySoftKey].pressed = softKeys[primarySoftKey].shown();
        return true;
    }

    public boolean pressRightSoftKey() {
        softKeys[secondarySoftKey].pressed = softKeys[secondarySoftKey].shown();
        return true;
    }

    public void releaseSoftKeys() {
        softKeys[primarySoftKey].pressed = false;
        softKeys[secondarySoftKey].pressed = false;
    }

    /**
     * The mouse on the soft keys: a press on a shown key presses it, the release on it fires it.
     * Returns whether the touch was the soft keys'.
     */
    public final boolean touchSoftKeys(int action, int x, int y) {
        // Stays -1 when the touch misses both shown keys.
        int key = -1;
        for (int i = 0; i < 2; i++) {
            if (softKeys[i].shown() && softKeys[i].contains(i, x, y)) {
                key = i;
            }
        }
        // Action 1 is a press. It belongs to the soft keys only if it lands on a shown key.
        if (action == 1) {
            return key == primarySoftKey ? pressLeftSoftKey() : key == secondarySoftKey && pressRightSoftKey();
        }
        // For any other action the touch belongs to the soft keys only while one is held, and a
        // drag from a key returns true without firing.
        boolean pressed = softKeys[primarySoftKey].pressed || softKeys[secondarySoftKey].pressed;
        if (action == 0 && pressed) {
            // A release fires only over a key that is held. A release anywhere else just lets go.
            boolean fire = key >= 0 && softKeys[key].pressed;
            // Released before the handler runs, so a handler that swaps the screen leaves no key
            // held.
            releaseSoftKeys();
            if (fire) {
                if (key == primarySoftKey) {
                    onLeftSoftKey();
                } else {
                    onRightSoftKey();
                }
            }
        }
        return pressed;
    }

    /** Draws the shown soft keys in the bottom corners. */
    public final void drawSoftKeys() {
        for (int i = 0; i < 2; i++) {
            SoftKey key = softKeys[i];
            if (key.shown()) {
                // The pressed icon is optional. Without one the key keeps its normal icon.
                Image icon = key.pressed && key.pressedIcon != null ? key.pressedIcon : key.icon;
                Painter.drawImage(icon, i == primarySoftKey ? 0 : Engine.screenWidth, Engine.screenHeight, i == primarySoftKey ? 36 : 40);
            }
        }
    }

    public void update(float seconds) {
    }

    public void drawBackground() {
    }

    public void draw() {
    }

    public void onShow() {
        finished = false;
    }

    public void onPause() {
    }

    /** Soft keys, Enter and Escape; the other keys go to {@link #onKey(int)}. */
    public boolean onKeyEvent(KeyEvent event) {
        // Any key release fires the held soft key, whatever its code, and left wins if both are
        // held. With none held, the release is not consumed.
        if (!event.pressed) {
            boolean left = softKeys[primarySoftKey].pressed;
            boolean right = softKeys[secondarySoftKey].pressed;
            releaseSoftKeys();
            return left ? onLeftSoftKey() : right && onRightSoftKey();
        }
        // A soft key press only marks the key. It acts on the release.
        if (event.keyCode == Engine.leftSoftKey) {
            return pressLeftSoftKey();
        }
        if (event.keyCode == Engine.rightSoftKey) {
            return pressRightSoftKey();
        }
        if (event.keyCode == Engine.selectKey) {
            return onSelect();
        }
        if (event.keyCode == Engine.backKey) {
            return onBack();
        }
        return onKey(event.keyCode);
    }

    public boolean onKey(int keyCode) {
        return false;
    }

    public boolean onCommand(int command, boolean activate) {
        return false;
    }

    public boolean onLeftSoftKey() {
        return false;
    }

    /**
     * The default finishes the screen, so the right soft key goes back to the parent.
     */
    public boolean onRightSoftKey() {
        finished = true;
        return true;
    }

    public boolean onSelect() {
        return false;
    }

    public boolean onBack() {
        return false;
    }

    /** A soft key: its icons, whether it is shown and whether it is held down. */
    public static final class SoftKey {
        Image icon;
        Image pressedIcon;
        boolean visible = true;
        boolean pressed;

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        boolean shown() {
            return visible && icon != null;
        }

        /**
         * Called only on shown keys, since the icon must not be null. For a 20 x 20 icon on a 240
         * px screen, the right key takes x 220 to 239 and the bottom 20 rows.
         */
        boolean contains(int corner, int x, int y) {
            int left = corner == primarySoftKey ? 0 : Engine.screenWidth - icon.getWidth();
            return x >= left && x < left + icon.getWidth() && y >= Engine.screenHeight - icon.getHeight();
        }
    }
}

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

    private static Screen current;

    public int width = Engine.screenWidth;
    public boolean finished = false;
    /** False: the game shows through. */
    public boolean clearBackground = true;
    protected Screen owner;
    private final SoftKey[] softKeys = {new SoftKey(), new SoftKey()};

    /** Puts {@code screen} in the slot, and shows it. */
    public static void setScreen(Screen screen) {
        current = screen;
        if (screen != null) {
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
        softKeys[0].icon = left;
        softKeys[0].pressedIcon = leftPressed;
        softKeys[1].icon = right;
        softKeys[1].pressedIcon = rightPressed;
    }

    public SoftKey getSoftKey(int which) {
        return softKeys[which];
    }

    public boolean pressLeftSoftKey() {
        softKeys[0].pressed = softKeys[0].shown();
        return true;
    }

    public boolean pressRightSoftKey() {
        softKeys[1].pressed = softKeys[1].shown();
        return true;
    }

    public void releaseSoftKeys() {
        softKeys[0].pressed = false;
        softKeys[1].pressed = false;
    }

    /**
     * The mouse on the soft keys: a press on a shown key presses it, the release on it fires it.
     * Returns whether the touch was the soft keys'.
     */
    public final boolean touchSoftKeys(int action, int x, int y) {
        int key = -1;
        for (int i = 0; i < 2; i++) {
            if (softKeys[i].shown() && softKeys[i].contains(i, x, y)) {
                key = i;
            }
        }
        if (action == 1) {
            return key == 0 ? pressLeftSoftKey() : key == 1 && pressRightSoftKey();
        }
        boolean pressed = softKeys[0].pressed || softKeys[1].pressed;
        if (action == 0 && pressed) {
            boolean fire = key >= 0 && softKeys[key].pressed;
            releaseSoftKeys();
            if (fire) {
                if (key == 0) {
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
                Image icon = key.pressed && key.pressedIcon != null ? key.pressedIcon : key.icon;
                Painter.drawImage(icon, i == 0 ? 0 : Engine.screenWidth, Engine.screenHeight, i == 0 ? 36 : 40);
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
        if (!event.pressed) {
            boolean left = softKeys[0].pressed;
            boolean right = softKeys[1].pressed;
            releaseSoftKeys();
            return left ? onLeftSoftKey() : right && onRightSoftKey();
        }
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

        boolean contains(int corner, int x, int y) {
            int left = corner == 0 ? 0 : Engine.screenWidth - icon.getWidth();
            return x >= left && x < left + icon.getWidth() && y >= Engine.screenHeight - icon.getHeight();
        }
    }
}

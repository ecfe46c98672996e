package dormerix.core;

/**
 * A phone key going down ({@code pressed}) or up; {@code keyCode} is the character code of a digit,
 * '*' or '#', or one of the engine's key codes.
 */
public final class KeyEvent {

    public boolean pressed;
    public int keyCode;

    public KeyEvent(boolean pressed, int keyCode) {
        this.pressed = pressed;
        this.keyCode = keyCode;
    }
}

package dormerix.core;

/**
 * A touch of the screen: {@code action} 1 press, 2 drag, 0 release, at pixel ({@code x}, {@code y}).
 */
public final class TouchEvent {

    public int action;
    public int x;
    public int y;

    public TouchEvent(int action, int x, int y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }
}

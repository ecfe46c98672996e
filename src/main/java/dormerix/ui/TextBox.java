package dormerix.ui;

/**
 * A {@link TextPanel} whose flag comes first.
 */
public final class TextBox extends TextPanel {

    public TextBox(boolean scrollable, int x, int y, int width, int height) {
        super(x, y, width, height, scrollable);
    }
}

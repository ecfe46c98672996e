package dormerix.ui;

/**
 * A screen whose text stands in a rectangle.
 */
public class Dialog extends Screen {

    private final int x;
    private final int y;
    private final int height;
    private TextPanel panel;

    public Dialog(int x, int y, int width, int height, boolean modal, int menuType, boolean createTexts, Screen owner) {
        this(x, y, width, height, modal);
        this.owner = owner;
    }

    public Dialog(int x, int y, int width, int height, boolean modal) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Lays the text out in the dialog's rectangle. */
    public void setup() {
        panel = new TextPanel(x, y, width, height, false);
    }

    public void setText(String text) {
        panel.setText(text);
    }

    public void draw() {
        panel.draw();
    }
}

package dormerix.ui;

import java.util.Vector;

import dormerix.core.Engine;
import dormerix.core.TextUtil;
import dormerix.graphics.Painter;

/**
 * A screen with a list of items, one under the other in the middle of the screen. A tap on item i
 * calls {@code onCommand(1000 + i, false)}.
 */
public class Menu extends Screen {

    protected Vector items = new Vector();
    public int selectedItem = -1;

    public void addItem(String text) {
        items.addElement(text);
    }

    private int rowHeight() {
        return 2 * Engine.font.getHeight();
    }

    private int top() {
        return (Engine.screenHeight - items.size() * rowHeight()) / 2;
    }

    /** Selects the item at ({@code x}, {@code y}), if any; returns whether there was one. */
    public final boolean selectAt(int x, int y) {
        int row = y - top();
        if (row < 0 || row >= items.size() * rowHeight()) {
            return false;
        }
        selectedItem = row / rowHeight();
        onCommand(1000 + selectedItem, false);
        return true;
    }

    public void draw() {
        for (int i = 0; i < items.size(); i++) {
            int y = top() + i * rowHeight();
            if (i == selectedItem) {
                Painter.setColor(0x804020);
                Painter.fillRect(0, y, Engine.screenWidth, rowHeight());
            }
            TextUtil.drawString((String) items.elementAt(i), Engine.screenWidth / 2, y + rowHeight() / 2, 3, 0);
        }
    }
}

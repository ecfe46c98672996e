/*
 * Wraps text into lines when it is set, then draws them as one block aligned inside a fixed
 * rectangle by a single anchor value.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.core.Engine;
import dormerix.core.TextUtil;
import dormerix.graphics.Painter;

/**
 * Text wrapped to a rectangle ("+" also breaks a line), placed in it by the phone anchor of
 * {@link #setAlignment(int)}.
 */
public class TextPanel {

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private int alignment = 3;
    private Vector lines = new Vector();

    public TextPanel(int x, int y, int width, int height, boolean scrollable) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setAlignment(int anchor) {
        alignment = anchor;
    }

    public void setText(String text) {
        lines = TextUtil.wrapText(text, "+", width, 0);
    }

    public void draw() {
        int lineHeight = Engine.font.getHeight();
        // Offsets the block by the gap between the anchor points of the box height and the text
        // height, so the whole block sits inside the box by that anchor.
        int top = y + Painter.anchorY(alignment, height) - Painter.anchorY(alignment, lines.size() * lineHeight);
        int left = x + Painter.anchorX(alignment, width);
        for (int i = 0; i < lines.size(); i++) {
            // Masking with 13 keeps only the horizontal anchor bits, and 16 makes every line draw
            // from its top.
            TextUtil.drawString((String) lines.elementAt(i), left, top + i * lineHeight, (alignment & 13) | 16, 0);
        }
    }
}

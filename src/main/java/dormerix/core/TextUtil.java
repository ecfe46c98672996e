package dormerix.core;

import java.util.Vector;

import dormerix.graphics.Painter;

/**
 * Text layout and drawing in the engine's font.
 */
public final class TextUtil {

    /** Wraps {@code text} to {@code width} pixels, also breaking it at each {@code separator}. */
    public static Vector wrapText(String text, String separator, int width, int font) {
        Vector lines = new Vector();
        int start = 0;
        int end;
        do {
            end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            Vector wrapped = TextWrapper.wrap(part, Engine.getFont(font).stringWidth(" "), width);
            for (int i = 0; i < wrapped.size(); i++) {
                lines.addElement(wrapped.elementAt(i));
            }
            start = end + separator.length();
        } while (end >= 0);
        return lines;
    }

    /** Draws {@code text} in the font's colour, placed by the phone anchor (1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM). */
    public static void drawString(String text, int x, int y, int anchor, int font) {
        Engine.GameFont f = Engine.getFont(font);
        Painter.drawText(text, f, x - Painter.anchorX(anchor, f.stringWidth(text)), y - Painter.anchorY(anchor, f.getHeight()));
    }

    /** Minutes and seconds, as "m:ss". */
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
    }
}

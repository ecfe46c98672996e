package dormerix.core;

import java.util.Vector;

/**
 * Word wrap in the engine's font.
 */
public final class TextWrapper {

    /** Splits {@code text} at spaces into lines no wider than {@code maxWidth} (a longer word keeps a line to itself). */
    public static Vector wrap(String text, int spaceWidth, int maxWidth) {
        Vector lines = new Vector();
        String line = "";
        int lineWidth = 0;
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            int wordWidth = Engine.font.stringWidth(words[i]);
            if (line.length() > 0 && lineWidth + spaceWidth + wordWidth > maxWidth) {
                lines.addElement(line);
                line = "";
                lineWidth = 0;
            }
            if (line.length() > 0) {
                line += " ";
                lineWidth += spaceWidth;
            }
            line += words[i];
            lineWidth += wordWidth;
        }
        lines.addElement(line);
        return lines;
    }
}

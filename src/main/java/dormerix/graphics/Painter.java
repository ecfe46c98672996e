package dormerix.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import dormerix.core.Engine;

/**
 * Draws into the engine's 240x320 back buffer. Anchors are the phone's:
 * 1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM.
 */
public final class Painter {

    public static final BufferedImage buffer = new BufferedImage(Engine.screenWidth, Engine.screenHeight, BufferedImage.TYPE_INT_RGB);
    static final Graphics2D graphics = buffer.createGraphics();

    /** Draws {@code image} with its point ({@code originX}, {@code originY}) at ({@code x}, {@code y}), scaled. */
    public static void draw(Image image, float x, float y, float originX, float originY, float scaleX, float scaleY) {
        image.ensureLoaded();
        graphics.drawImage(image.pixels, (int) (x - originX * scaleX), (int) (y - originY * scaleY),
                (int) (image.getWidth() * scaleX), (int) (image.getHeight() * scaleY), null);
    }

    /** Draws {@code sprite} centred on ({@code x}, {@code y}). */
    public static void drawAt(Sprite sprite, int x, int y) {
        drawImage(sprite, x, y, 3);
    }

    public static void drawImage(Image image, int x, int y, int anchor) {
        image.ensureLoaded();
        graphics.drawImage(image.pixels, x - anchorX(anchor, image.getWidth()), y - anchorY(anchor, image.getHeight()), null);
    }

    /** Draws one tile of a tiled background. */
    public static void drawTile(Image tile, int x, int y, int anchor) {
        drawImage(tile, x, y, anchor);
    }

    public static void setColor(int rgb) {
        graphics.setColor(new Color(rgb));
    }

    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    /** Draws {@code text} with its top left corner at ({@code x}, {@code y}) in the font's white. */
    public static void drawText(String text, Engine.GameFont font, int x, int y) {
        Color color = graphics.getColor();
        graphics.setColor(Color.WHITE);
        graphics.setFont(font.awtFont);
        graphics.drawString(text, x, y + graphics.getFontMetrics().getAscent());
        graphics.setColor(color);
    }

    /** How far left of the anchor point a thing {@code width} wide starts. */
    public static int anchorX(int anchor, int width) {
        return (anchor & 1) != 0 ? width / 2 : (anchor & 8) != 0 ? width : 0;
    }

    /** How far above the anchor point a thing {@code height} high starts. */
    public static int anchorY(int anchor, int height) {
        return (anchor & 2) != 0 ? height / 2 : (anchor & 32) != 0 ? height : 0;
    }
}

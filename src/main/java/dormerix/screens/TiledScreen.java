/*
 * Screen base that tiles Resources.backgroundTile across the whole screen and then draws the
 * header image centred near the top when showHeader is set and the header is loaded. draw() is
 * empty, so content comes from subclasses. GameOverScreen overrides drawBackground, so neither the
 * tiles nor the header appear there.
 */
package dormerix.screens;

public class TiledScreen extends dormerix.ui.Screen {
    protected boolean enabled = true;
    protected boolean showBackground = true;
    protected boolean showHeader = true;

    public void draw() {
    }

    public void drawBackground() {
        int tileWidth = dormerix.system.Resources.backgroundTile.getWidth();
        int tileHeight = dormerix.system.Resources.backgroundTile.getHeight();

        int colCount = dormerix.core.Engine.screenWidth / tileWidth;
        int rowCount = dormerix.core.Engine.screenHeight / tileHeight;

        // Inclusive bounds, so partial tiles cover the right and bottom edges.
        for (int x = 0; x <= colCount; x++) {
            for (int y = 0; y <= rowCount; y++) {
                dormerix.graphics.Painter.drawImage(dormerix.system.Resources.backgroundTile, x * tileWidth, y * tileHeight, 20);
            }
        }

        // The header is drawn after the tiles, so it appears on top of them.
        if (showHeader && dormerix.system.Resources.header != null) {
            dormerix.graphics.Painter.drawImage(
                    dormerix.system.Resources.header,
                    dormerix.core.Engine.screenWidth / 2,
                    4,
                    17);
        }
    }
}

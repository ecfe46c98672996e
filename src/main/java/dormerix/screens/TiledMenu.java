/*
 * Dialog base that fills the whole screen with a grid of one tile image, chosen by tileIndex,
 * behind its content. Subclasses set tileIndex and must load that tile before drawing. The two
 * constructors forward either the full dialog parameters, including owner, or just position, size
 * and modal flag.
 */
package dormerix.screens;

public class TiledMenu extends dormerix.ui.Dialog {
    private boolean firstFrame = true;
    protected boolean enabled = true;
    protected int tileIndex = 0;

    public TiledMenu(int x, int y, int width, int height, boolean modal, int menuType, boolean createTexts, dormerix.ui.Screen owner) {
        super(x, y, width, height, modal, menuType, createTexts, owner);
    }

    public TiledMenu(int x, int y, int width, int height, boolean modal) {
        super(x, y, width, height, modal);
    }

    /**
     * The grid covers the full screen, not just the dialog bounds. Both loops are inclusive: 64x64
     * tiles on a 240x320 screen give 4 x 6 = 24 tiles covering 256x384.
     */
    public void drawBackground() {
        int tileWidth = dormerix.system.Resources.tiles[tileIndex].getWidth();
        int tileHeight = dormerix.system.Resources.tiles[tileIndex].getHeight();

        int colCount = dormerix.core.Engine.screenWidth / tileWidth;
        int rowCount = dormerix.core.Engine.screenHeight / tileHeight;

        for (int x = 0; x <= colCount; x++) {
            for (int y = 0; y <= rowCount; y++) {
                dormerix.graphics.Painter.drawTile(dormerix.system.Resources.tiles[tileIndex], x * tileWidth, y * tileHeight, 20);
            }
        }
    }
}

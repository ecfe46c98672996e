/*
 * Base for list menus that paints a single row of tiles along the top of the screen plus an
 * optional centred header image, and leaves item handling to subclasses. It also filters soft-key
 * icons: on touch screens the left pair is dropped before it reaches the parent menu. MainMenu and
 * PauseMenu extend it and override onItemSelected.
 */
package dormerix.screens;

public class BaseMenu extends dormerix.ui.Menu {
    private boolean firstFrame = true;
    protected boolean showHeader = true;
    protected int selectedIndex = 0;

    public void drawBackground() {
        firstFrame = false;

        // Draw tiled background
        int tileWidth = dormerix.system.Resources.tiles[0].getWidth();
        // The loop runs to colCount inclusive, so a partial tile covers the leftover width. For
        // example, a 240 px screen with 64 px tiles gives colCount 3, and tiles are drawn at x 0,
        // 64, 128 and 192.
        int colCount = dormerix.core.Engine.screenWidth / tileWidth;

        for (int col = 0; col <= colCount; col++) {
            dormerix.graphics.Painter.drawTile(dormerix.system.Resources.tiles[0], col * tileWidth, 0, 20);
        }

        // The header is skipped when it has not been loaded, so a null header never reaches the
        // painter.
        if (showHeader && dormerix.system.Resources.header != null) {
            dormerix.graphics.Painter.drawImage(
                    dormerix.system.Resources.header,
                    dormerix.core.Engine.screenWidth / 2,
                    4,
                    17);
        }
    }

    /**
     * Final, so every menu gets the same touch-screen filtering. Subclasses pass all four icons
     * and do not check the platform themselves.
     */
    public final void setSoftKeyIcons(
            dormerix.graphics.Image left,
            dormerix.graphics.Image leftPressed,
            dormerix.graphics.Image right,
            dormerix.graphics.Image rightPressed) {

        // On touch screens only the last two icons are passed on
        if (!dormerix.core.Engine.touchScreen) {
            super.setSoftKeyIcons(left, leftPressed, right, rightPressed);
            return;
        }

        super.setSoftKeyIcons(null, null, right, rightPressed);
    }

    /**
     * Empty hook. Subclasses map an item index to an action here.
     */
    public void onItemSelected(int itemIndex) {
    }
}

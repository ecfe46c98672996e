/*
 * Confirmation shown from the pause menu before leaving the current game. OK (left) abandons the
 * game: it clears the screen, sets gameState to 3, clears both session flags and input, then opens
 * the main menu. It tiles its background with tiles[1], which it loads before pointing tileIndex
 * at it.
 */
package dormerix.screens;

import dormerix.game.GameSession;

public final class QuitConfirmScreen extends TiledMenu {
    public QuitConfirmScreen() {
        super(
                dormerix.system.Layout.dialogX,
                dormerix.system.Layout.dialogY,
                dormerix.core.Engine.screenWidth - (2 * dormerix.system.Layout.dialogX),
                dormerix.system.Layout.dialogHeight,
                false);

        setup();

        dormerix.system.Resources.tiles[1].ensureLoaded();
        this.tileIndex = 1;

        setText(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_SURE_QUIT"));

        setSoftKeyIcons(
                dormerix.system.Resources.okIcon,
                dormerix.system.Resources.okIconSelected,
                dormerix.system.Resources.cancelIcon,
                dormerix.system.Resources.cancelIconSelected);
    }
    public final boolean onLeftSoftKey() {
        // The current screen is cleared before the main menu is shown.
        dormerix.ui.Screen.setScreen(null);
        dormerix.core.Engine.gameState = 3;
        GameSession.paused = false;
        GameSession.running = false;
        dormerix.core.Engine.resetInput();
        dormerix.core.Engine.showMainMenu();
        return true;
    }
}

/*
 * Asks whether to restart, in a dialog inset from both screen edges. Yes empties the screen slot
 * and starts a level. It then commits four empty resource names, so the next Engine.frame reloads
 * the game state, and asks for state 4. No uses Screen's default right soft key, which finishes
 * the screen so Engine.settle hands the slot to its parent.
 */
package dormerix.screens;

import dormerix.game.GameSession;

public final class RestartConfirmScreen extends TiledMenu {
    public RestartConfirmScreen() {
        // Width is the screen less the side margin twice: with dialogX 16 that is 240 - 32 = 208,
        // centred.
        super(
                dormerix.system.Layout.dialogX,
                dormerix.system.Layout.dialogY,
                dormerix.core.Engine.screenWidth - (2 * dormerix.system.Layout.dialogX),
                dormerix.system.Layout.dialogHeight,
                false);

        setup();

        this.tileIndex = 1;
        setText(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_SURE_RESTART"));

        setSoftKeyIcons(
                dormerix.system.Resources.okIcon,
                dormerix.system.Resources.okIconSelected,
                dormerix.system.Resources.cancelIcon,
                dormerix.system.Resources.cancelIconSelected);
    }

    // Yes: a new game, loaded as GameOverScreen's restart loads it
    public final boolean onLeftSoftKey() {
        dormerix.ui.Screen.setScreen(null);
        GameSession.startLevel();

        // Engine.frame runs release, then loadResource once per committed name, then start.
        dormerix.core.Engine.getParams().clear();
        for (int i = 0; i < 4; i++) {
            dormerix.core.Engine.getParams().add("");
        }
        dormerix.core.Engine.getParams().commit();

        // Only asks for the game state; Engine.updateState puts it in force.
        dormerix.core.Engine.gameState = 4;
        GameSession.running = true;
        return true;
    }
}

/*
 * Pauses the session while the win results fill the screen. Its only shown soft key is the right
 * one with the ok icon. That key unpauses and finishes the screen, so Engine.settle gives the slot
 * to the screen passed to setReturnScreen, or empties it if none was set.
 */
package dormerix.screens;

import dormerix.game.Counters;
import dormerix.game.GameSession;

/**
 * The win: score and time; its key returns to the game, which goes on.
 */
public final class ResultScreen extends TiledScreen {

    private dormerix.ui.TextBox resultLabel;

    public ResultScreen() {
        showHeader = false;

        resultLabel = new dormerix.ui.TextBox(false, 0, 0, dormerix.core.Engine.screenWidth, dormerix.core.Engine.screenHeight);
        // formatTime gives minutes and seconds: a playTime of 75000 ms shows as "1:15".
        resultLabel.setText(
                dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_RESULTS_WIN") + "+"
                + dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_RESULTS_WHACKED") + " " + Counters.score + "+"
                + dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_TIME") + " " + dormerix.core.TextUtil.formatTime(Counters.playTime));

        GameSession.paused = true;

        setSoftKeyIcons(null, null, dormerix.system.Resources.okIcon, dormerix.system.Resources.okIconSelected);
    }

    public final void setReturnScreen(dormerix.ui.Screen returnScreen) {
        setParent(returnScreen);
    }

    public final void draw() {
        resultLabel.draw();
    }

    public final boolean onRightSoftKey() {
        GameSession.paused = false;
        // Without this, settle would leave the results screen in the slot.
        finished = true;
        return true;
    }
}

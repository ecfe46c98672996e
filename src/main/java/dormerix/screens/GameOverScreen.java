/*
 * Results screen shown when a game ends. It stacks title, score and play-time text boxes around
 * the vertical centre, and it stops the session by setting paused and clearing running. The left
 * soft key returns to the main menu and the right one restarts a level. Both set finished to close
 * this screen.
 */
package dormerix.screens;

import dormerix.game.Counters;
import dormerix.game.GameSession;

public final class GameOverScreen extends TiledScreen {

    private dormerix.ui.TextBox titleLabel;

    public GameOverScreen() {
        setup();

        showHeader = false;

        // Each text box is three font lines tall.
        int lineHeight = 3 * dormerix.core.Engine.font.getHeight();
        // The box is screenWidth - 2 wide, so (screenWidth - boxWidth) / 2 places it at x = 1.
        int boxWidth = dormerix.core.Engine.screenWidth - 2;

        // The block starts six lines of font 0 above centre and is clamped to 0. With a 320 px
        // screen and 10 px fonts, boxY is 160 - 60 = 100, the title sits at 100, the score at 160
        // and the time at 190.
        int boxY = dormerix.core.Engine.screenHeight / 2 - 6 * dormerix.core.Engine.getFont(0).getHeight();
        if (boxY < 0) boxY = 0;

        titleLabel = new dormerix.ui.TextBox(false, (dormerix.core.Engine.screenWidth - boxWidth) / 2, boxY, boxWidth, lineHeight);
        // Score starts two box heights below the title, which leaves a one-box gap. Time follows
        // directly below the score.
        scoreLabel = new dormerix.ui.TextBox(false, (dormerix.core.Engine.screenWidth - boxWidth) / 2, boxY + lineHeight * 2, boxWidth, lineHeight);
        timeLabel = new dormerix.ui.TextBox(false, (dormerix.core.Engine.screenWidth - boxWidth) / 2, boxY + lineHeight * 2 + lineHeight, boxWidth, lineHeight);

        titleLabel.setText(
                dormerix.core.Engine.strings.get(
                        dormerix.system.OptionsMenu.language, "ID_GAME_OVER"));

        scoreText = dormerix.core.Engine.strings.get(
                dormerix.system.OptionsMenu.language, "TID_RESULTS_WHACKED") + dormerix.core.Engine.font.encode(" " + Counters.score);
        scoreLabel.setText(scoreText);

        timeText = dormerix.core.Engine.strings.get(
                dormerix.system.OptionsMenu.language, "TID_TIME") + dormerix.core.Engine.font.encode(" " + dormerix.core.TextUtil.formatTime(Counters.playTime));
        timeLabel.setText(timeText);

        // Game progress is frozen while results are shown.
        GameSession.paused = true;
        GameSession.running = false;

        setSoftKeyIcons(
                dormerix.graphics.ImageLoader.load("/menu/selectlevel.png"),
                dormerix.graphics.ImageLoader.load("/menu/selectlevel_s.png"),
                dormerix.graphics.ImageLoader.load("/menu/restart.png"),
                dormerix.graphics.ImageLoader.load("/menu/restart_s.png"));
    }

    public final void update(float deltaTime) {
        super.update(deltaTime);
    }

    /**
     * Field initialisers run before the constructor body wherever they appear in the class, so
     * this null never overwrites the text set above.
     */
    private String scoreText = null;
    private dormerix.ui.TextBox scoreLabel;

    private dormerix.ui.TextBox timeLabel;
    private String timeText;

    /**
     * Replaces TiledScreen's tiled background and header, so only the three labels are drawn.
     */
    public final void drawBackground() {
        titleLabel.draw();
        scoreLabel.draw();
        timeLabel.draw();
    }

    /**
     * Ends the game, clears both session flags and pending input, then opens the main menu.
     */
    public final boolean onLeftSoftKey() {
        dormerix.core.Engine.endGame();
        GameSession.paused = false;
        GameSession.running = false;
        dormerix.core.Engine.resetInput();
        dormerix.core.Engine.showMainMenu();
        finished = true;
        return true;
    }

    public final boolean onRightSoftKey() {
        // The pending parameters are committed once. They are then rebuilt as four empty strings
        // and committed again, the same sequence MainMenu uses for Play.
        GameSession.startLevel();
        dormerix.core.Engine.getParams().commit();

        String appName = "";

        dormerix.core.Engine.getParams().clear();
        dormerix.core.Engine.getParams().add(appName);
        dormerix.core.Engine.getParams().add(appName);
        dormerix.core.Engine.getParams().add(appName);
        dormerix.core.Engine.getParams().add(appName);
        dormerix.core.Engine.getParams().commit();

        dormerix.core.Engine.gameState = 4;

        GameSession.running = true;
        finished = true;
        return true;
    }

    /**
     * Select behaves like the left soft key and returns to the main menu.
     */
    public final boolean onSelect() {
        return onLeftSoftKey();
    }
}

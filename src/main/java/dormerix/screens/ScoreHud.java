/*
 * In-game heads-up display that draws the best-score and current-score panel just above the board.
 * It routes key input into the board and opens PauseMenu from the right soft key. The board's
 * screen position must already be known from GameRenderer.offsetY, Board.originY and
 * GameSession.scale when it is constructed. A left soft key press is only recorded in the static
 * okPressed flag.
 */
package dormerix.screens;

import dormerix.game.Board;
import dormerix.game.CareerSave;
import dormerix.game.Counters;
import dormerix.game.GameRenderer;
import dormerix.game.GameSession;

public final class ScoreHud extends dormerix.ui.Screen {
    /**
     * Top edge of the time panel, fixed once in the constructor.
     */
    private int hudY;

    public ScoreHud() {
        // The game view behind the HUD is not cleared before the HUD draws.
        clearBackground = false;
        timeIcon = dormerix.graphics.ImageLoader.load("/menu/hud_time_ico_one.png");
        legendIcon = dormerix.graphics.ImageLoader.load("/menu/legend.png");

        setSoftKeyIcons(
                dormerix.system.Resources.okIcon,
                dormerix.system.Resources.okIconSelected,
                dormerix.system.Resources.pauseIcon,
                dormerix.system.Resources.pauseIcon);

        // True shows the panel and the pause soft key and hides the OK soft key.
        setTutorialDone(true);

        float scale = GameSession.scale;
        // Board top in screen pixels. With offsetY 20, originY 100 and scale 1.5, this gives 170.
        int boardTopY = (int) (GameRenderer.offsetY + Board.originY * scale);

        // The panel ends right at the board top. A 40 px icon with a board top of 170 gives hudY
        // 130.
        hudY = boardTopY - timeIcon.getHeight();
    }

    private dormerix.graphics.Image timeIcon;
    private dormerix.graphics.Image legendIcon;
    private boolean showBest;

    public final void drawBackground() {
        if (showBest) {
            dormerix.graphics.Painter.drawImage(timeIcon, dormerix.core.Engine.screenWidth / 2, hudY, 17);
            // The legend sits one icon height plus 10 px above the panel. Continuing the example,
            // that is 130 - 40 - 10 = 80.
            dormerix.graphics.Painter.drawImage(legendIcon, dormerix.core.Engine.screenWidth / 2, hudY - timeIcon.getHeight() - 10, 17);
        }
    }

    /**
     * The two soft keys are always shown exclusively: exactly one is visible.
     */
    public final void setTutorialDone(boolean showBestScores) {
        showBest = showBestScores;
        getSoftKey(dormerix.ui.Screen.primarySoftKey).setVisible(!showBestScores);
        getSoftKey(dormerix.ui.Screen.secondarySoftKey).setVisible(showBestScores);
    }

    public final void draw() {
        if (showBest) {
            // The best score is raised during play whenever the current score passes it, so the
            // panel never shows a best below the score.
            if (CareerSave.bestScore < Counters.score) {
                CareerSave.bestScore = Counters.score;
            }
            // The labels are inset from the panel's left and right edges by a sixth of its height.
            // A 120x60 icon gives a 10 px inset.
            dormerix.core.TextUtil.drawString(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "ID_BEST"), dormerix.core.Engine.screenWidth / 2 - timeIcon.getWidth() / 2 + timeIcon.getHeight() / 6, hudY + timeIcon.getHeight() / 6, 20, 0);
            dormerix.core.TextUtil.drawString(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "ID_SCORE"), dormerix.core.Engine.screenWidth / 2 + timeIcon.getWidth() / 2 - timeIcon.getHeight() / 6, hudY + timeIcon.getHeight() / 6, 24, 0);
            dormerix.core.TextUtil.drawString(dormerix.core.Engine.font.encode("" + CareerSave.bestScore), dormerix.core.Engine.screenWidth / 2 - timeIcon.getWidth() / 2 + timeIcon.getHeight() / 6, hudY + timeIcon.getHeight() - timeIcon.getHeight() / 6, 36, 0);
            dormerix.core.TextUtil.drawString(dormerix.core.Engine.font.encode("" + Counters.score), dormerix.core.Engine.screenWidth / 2 + timeIcon.getWidth() / 2 - timeIcon.getHeight() / 6, hudY + timeIcon.getHeight() - timeIcon.getHeight() / 6, 40, 0);
        }
    }

    public final void update(float deltaTime) {
    }

    /**
     * The pause menu opens only while the panel is active.
     */
    public final void onPause() {
        if (showBest) {
            dormerix.ui.Screen.setMenu(new PauseMenu());
            dormerix.ui.Screen.getMenu().setParent(this);
            finished = true;
        }
    }

    public final boolean onRightSoftKey() {
        dormerix.ui.Screen.setMenu(new PauseMenu());
        dormerix.ui.Screen.getMenu().setParent(this);
        finished = true;
        return true;
    }

    /**
     * Static flag set on each left soft key press or release. Nothing in this class resets it.
     */
    public static boolean okPressed;

    public final boolean onLeftSoftKey() {
        okPressed = true;
        return true;
    }

    public final boolean onSelect() {
        System.out.println("CGEngine.m_BoardMarker.onSelect();");
        return true;
    }

    public final boolean onCommand(int keyCode, boolean fromMenu) {
        return super.onCommand(keyCode, fromMenu);
    }

    /**
     * On release, soft keys are let go first. Then left records okPressed and right opens the
     * pause menu, and any other released key is reported unhandled.
     */
    public final boolean onKeyEvent(dormerix.core.KeyEvent inputEvent) {
        if (!inputEvent.pressed) {
            releaseSoftKeys();

            if (inputEvent.keyCode == dormerix.core.Engine.leftSoftKey) {
                okPressed = true;
                return true;
            }
            if (inputEvent.keyCode == dormerix.core.Engine.rightSoftKey) {
                return onRightSoftKey();
            }
            return false;
        }

        // Pressed soft keys go to the press handlers, and every other pressed key goes to onKey.
        if (inputEvent.keyCode == dormerix.core.Engine.leftSoftKey) return pressLeftSoftKey();
        if (inputEvent.keyCode == dormerix.core.Engine.rightSoftKey) return pressRightSoftKey();
        return onKey(inputEvent.keyCode);
    }

    /**
     * Key codes 50, 56, 52 and 54 (the digits '2', '8', '4' and '6' in the numbering DebugOverlay
     * uses) set board.lastDir to 4, 8, 1 and 2. Any key, mapped or not, is reported as handled.
     */
    public final boolean onKey(int keyCode) {
        if (keyCode == 50) {
            System.out.println("CGEngine.m_BoardMarker.onUp();");
            GameSession.board.lastDir = 4;
        } else if (keyCode == 56) {
            System.out.println("CGEngine.m_BoardMarker.onDown();");
            GameSession.board.lastDir = 8;
        } else if (keyCode == 52) {
            System.out.println("CGEngine.m_BoardMarker.onLeft();");
            GameSession.board.lastDir = 1;
        } else if (keyCode == 54) {
            System.out.println("CGEngine.m_BoardMarker.onRight();");
            GameSession.board.lastDir = 2;
        }

        return true;
    }
}

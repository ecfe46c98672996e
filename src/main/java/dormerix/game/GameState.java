/*
 * Runs the gameplay state's lifecycle. init restores the career save and rewards, sets up effects
 * and seeds the random generator; release loads backgrounds, computes the board origin and rewinds
 * the loading counter; loadResource then advances one step per call, updating the layout at step 2
 * and starting the level at step 3. start installs the score HUD and switches engine state. Each
 * frame, update advances session time, render draws the level background under the session, and
 * handleInput turns touches into board-relative press and release points.
 */
package dormerix.game;

import dormerix.core.Engine;
import dormerix.core.Log;
import dormerix.core.Rand;
import dormerix.core.TouchEvent;
import dormerix.screens.ScoreHud;
import dormerix.state.AppState;
import dormerix.ui.Screen;

/**
 * Main gameplay state.
 *
 * <p>Resource loading advances one step ({@code loadStep}) per
 * {@link #loadResource(String)} call.
 */
public final class GameState extends AppState {

    /** Current loading step. */
    private int loadStep = 0;

    @Override
    public final int init() {
        CareerSave.reset();
        CareerSave.load();
        Rewards.load();
        Effects.init();
        Rand.init();
        // The cast applies before the modulo, so a negative int from the truncated clock gives a
        // seed between -999 and 999.
        Rand.seed((int) System.currentTimeMillis() % 1000);
        return 1;
    }

    @Override
    public final int release() {
        GameRenderer.loadBackgrounds();
        Board.computeOrigin();
        // Rewinding to step 0 makes the next loadResource sequence repeat every step.
        this.loadStep = 0;
        return 1;
    }

    @Override
    public final int loadResource(String name) {
        try {
            // Steps 0 and 1 only advance the counter; once it reaches 4, further calls change
            // nothing and still return 1.
            if (this.loadStep == 0) {
                this.loadStep = 1;
            } else if (this.loadStep == 1) {
                this.loadStep = 2;
            } else if (this.loadStep == 2) {
                GameSession.updateLayout();
                this.loadStep = 3;
            } else if (this.loadStep == 3) {
                GameSession.startLevel();
                this.loadStep = 4;
            }
            return 1;
        } catch (Exception ex) {
            // A failure leaves loadStep unchanged, so the next call retries the same step.
            Log.print(16, "Engine " + name + " loading error!!!");
            return 0;
        }
    }

    @Override
    public final int start() {
        Screen.setScreen(new ScoreHud());
        Engine.gameState = 4;
        Engine.updateState();
        // The far-off sentinel means no previous touch point exists yet.
        GameSession.prevTouchX = -1000000.0f;
        GameSession.prevTouchY = -1000000.0f;
        return 1;
    }

    @Override
    public final void update(long ms) {
        GameSession.advanceTime((int) ms);
    }

    @Override
    public final void render() {
        GameRenderer.drawLevelBackground();
        GameSession.render();
    }

    @Override
    public final void handleInput(TouchEvent input) {
        if (!GameSession.running) {
            return;
        }
        if ((input.action == 1) || (input.action == 3)) {
            float scale = GameSession.scale;
            // Screen pixels become scene units; with offsetX 40 and scale 2, input.x 240 gives x
            // 100.
            float x = (input.x - GameRenderer.offsetX) / scale;
            float y = (input.y - GameRenderer.offsetY) / scale;
            GameSession.prevTouchX = x;
            GameSession.prevTouchY = y;
            GameSession.touchX = x - Board.originX;
            GameSession.touchY = y - Board.originY;
            // A press outside the columns-by-rows cell area becomes the sentinel, which also
            // blocks release updates during dragging.
            if (!((GameSession.touchX > 0.0f) && (GameSession.touchX < Board.columns * Board.cellSize) && (GameSession.touchY > 0.0f)
                    && (GameSession.touchY < Board.rows * Board.cellSize))) {
                GameSession.touchX = -1000000.0f;
                GameSession.touchY = -1000000.0f;
            }
            GameSession.releaseX = GameSession.touchX;
            GameSession.releaseY = GameSession.touchY;
        } else if (input.action == 2) {
            float scale = GameSession.scale;
            float x = (input.x - GameRenderer.offsetX) / scale;
            float y = (input.y - GameRenderer.offsetY) / scale;
            float dx = x - GameSession.prevTouchX;
            float dy = y - GameSession.prevTouchY;
            System.out.println("Flick: DX = " + dx + "  DY =" + dy);
            GameSession.prevTouchX = x;
            GameSession.prevTouchY = y;
            // The release point follows the drag only while the press was inside the board.
            if ((GameSession.touchX > 0.0f) && (GameSession.touchY > 0.0f)) {
                GameSession.releaseX = x - Board.originX;
                GameSession.releaseY = y - Board.originY;
            }
        } else {
            GameSession.touchX = -1000000.0f;
            GameSession.touchY = -1000000.0f;
            GameSession.releaseX = -1000000.0f;
            GameSession.releaseY = -1000000.0f;
        }
    }
}

/*
 * Plays whole games through Play's inputs and checks each move: jewels packed toward the move's
 * side, a score that rises exactly when jewels merged, and a new jewel only after a move that
 * changed the board. The helpers read GameSession.board as a 4 by 4 grid indexed [x][y]; move
 * wraps any input in those checks, and playUntilStuck keys moves until the board is full with no
 * equal neighbours.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import dormerix.core.Engine;
import dormerix.core.Rand;
import dormerix.game.CareerSave;
import dormerix.game.Counters;
import dormerix.game.GameSession;
import dormerix.game.Jewel;
import dormerix.screens.GameOverScreen;
import dormerix.screens.MainMenu;
import dormerix.screens.ResultScreen;
import dormerix.screens.ScoreHud;
import dormerix.ui.Screen;

@RunWith(FreshRun.class)
public class PlayTest {

    /** The jewels on the board; null where a cell is empty. */
    static Jewel cell(int x, int y) {
        return GameSession.board.board[x][y];
    }

    /** The board's cells: which jewel stands where. */
    static String cells() {
        return java.util.Arrays.deepToString(GameSession.board.board);
    }

    static int jewels() {
        int count = 0;
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                count += cell(x, y) == null ? 0 : 1;
            }
        }
        return count;
    }

    /** Whether every jewel lies against the side ({@code dx}, {@code dy}) or another jewel. */
    static boolean packed(int dx, int dy) {
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                int nx = x + dx;
                int ny = y + dy;
                // Fails when a jewel has an empty cell on its (dx, dy) side: for dx = -1, a jewel
                // at (2, 1) with (1, 1) empty fails, while a jewel in column 0 passes because that
                // side is off the board.
                if (cell(x, y) != null && nx >= 0 && nx < 4 && ny >= 0 && ny < 4 && cell(nx, ny) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    static boolean stuck() {
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                // Checking only the right and lower neighbours finds each equal pair once, from
                // its left or upper member.
                if (cell(x, y) == null || (x < 3 && cell(x + 1, y) != null && cell(x + 1, y).currentKind == cell(x, y).currentKind)
                        || (y < 3 && cell(x, y + 1) != null && cell(x, y + 1).currentKind == cell(x, y).currentKind)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Summed over every move in a test; FreshRun reloads the class, so each test starts again at
     * zero.
     */
    static int merges = 0;

    /**
     * One move by {@code input}: every jewel slides its way, a merge scores, and a move that moved
     * something adds a jewel. Returns whether it moved something.
     */
    static boolean move(Runnable input, int dx, int dy) {
        int before = jewels();
        int score = Counters.score;
        String cells = cells();
        input.run();
        assertTrue(packed(dx, dy));
        int slid = jewels();
        // Each merge turns two jewels into one: five jewels with two merges leave three, and the
        // jewel added after a move that changed the board makes four.
        merges += before - slid;
        assertEquals(slid < before, Counters.score > score);
        boolean moved = !cells.equals(cells());
        Play.frames(15);
        assertEquals(slid + (moved ? 1 : 0), jewels());
        return moved;
    }

    /** Moves round up, left, down, right until the board is full with no pair. */
    static void playUntilStuck() {
        int[] keys = {'2', '4', '8', '6'};
        for (int i = 0; !stuck() && i < 5000; i++) {
            Play.key(keys[i % 4]);
        }
        assertTrue(stuck());
    }

    @Test
    public void playShowsTheTutorialThenSlidesAndMergesJewels() {
        Play.toMainMenu();
        Play.tapItem(3, 0);
        Play.frames(2);
        // Seeded while the tutorial keeps the board empty, so seed 5 decides the first two jewels
        // placed.
        Rand.seed(5);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        // CareerSave.tutorialStep counts the panels: ID_TUTORIAL_4 at 1, then 3, 1 and 2 at 3, 5 and 7
        for (int step = 1; step <= 7; step += 2) {
            assertEquals(step, CareerSave.tutorialStep);
            assertEquals(0, jewels());
            Play.leftSoftKey();
            Play.frames(1);
        }
        assertEquals(8, CareerSave.tutorialStep);
        assertEquals(2, jewels());

        assertTrue(move(() -> Play.drag(120, 250, 120, 150), 0, -1));
        // Each row is a key and the side it packs toward: '8' larger y, '2' smaller y like the
        // upward drag, '4' and '6' smaller and larger x.
        int[][] keys = {{'8', 0, 1}, {'4', -1, 0}, {'6', 1, 0}, {'2', 0, -1}};
        for (int i = 0; i < 40; i++) {
            int[] key = keys[i % 4];
            move(() -> {
                Engine.key(true, key[0]);
                Engine.key(false, key[0]);
                Play.frames(1);
            }, key[1], key[2]);
        }
        assertTrue(merges > 0);
        assertEquals(Counters.score, CareerSave.bestScore);
    }

    @Test
    public void aStuckBoardEndsTheGameAfterTwoSeconds() {
        Play.toMainMenu();
        Play.startGame();
        Rand.seed(3);
        playUntilStuck();
        // With the 15 frames of Play.key, the HUD still shows 60 frames (1800 ms) after this key
        // and the game-over screen shows by 70 (2100 ms).
        Play.key('4');
        Play.frames(45);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        Play.frames(10);
        assertTrue(Screen.getScreen() instanceof GameOverScreen);

        Object lost = GameSession.board;
        Play.rightSoftKey();
        Play.frames(2);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        assertNotSame(lost, GameSession.board);
        assertEquals(2, jewels());

        playUntilStuck();
        Play.key('4');
        Play.frames(60);
        Play.leftSoftKey();
        assertTrue(Screen.getScreen() instanceof MainMenu);
    }

    @Test
    public void theTenthKindShowsTheResultThenTheGameGoesOn() {
        Play.toMainMenu();
        Play.type("*100#");
        Play.startGame();
        Rand.seed(1);
        // From the *100# preset with seed 1, these ten moves make a kind-10 jewel at (3, 0).
        Play.type("6624442666");
        assertEquals(10, cell(3, 0).currentKind);
        Play.frames(55);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        Play.frames(10);
        assertTrue(Screen.getScreen() instanceof ResultScreen);

        Play.rightSoftKey();
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        String before = cells();
        Play.key('8');
        assertNotEquals(before, cells());

        // a restart while the result is pending: the new game goes on
        Play.rightSoftKey();
        Play.tapItem(4, 1);
        Play.leftSoftKey();
        Play.type("6624442666");
        // This restart comes only 15 frames after the last key, before the result would show; the
        // 90 frames that follow pass the 65 the result took in the first game.
        Play.rightSoftKey();
        Play.tapItem(4, 1);
        Play.leftSoftKey();
        Play.frames(90);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
    }

    @Test
    public void aSkippedTutorialStartsTheGameAtOnce() {
        // Set before the program starts; the next test's freshly loaded Engine no longer sees it.
        Engine.skipTutorial = true;
        Play.toMainMenu();
        Play.tapItem(3, 0);
        Play.frames(5);
        assertEquals(8, CareerSave.tutorialStep);
        assertEquals(2, jewels());
    }

    @Test
    public void theBestScoreAndTutorialLastToTheNextRun() throws Throwable {
        Play.toMainMenu();
        Play.startGame();
        Rand.seed(2);
        for (int i = 0; Counters.score == 0 && i < 40; i++) {
            Play.key(i % 2 == 0 ? '4' : '6');
        }
        int best = Counters.score;
        assertTrue(best > 0);
        Play.rightSoftKey();
        Play.tapItem(4, 3);
        Play.leftSoftKey();
        // After quitting, item 2 and the left soft key exit the program, which writes the career
        // record into this test's home.
        Play.tapItem(3, 2);
        Play.leftSoftKey();

        FreshRun.inNewRun(PlayTest.class, "secondRun");
        // The second run's CareerSave is a separate copy of the class, so the best score comes
        // back through a system property, which both runs share.
        assertEquals(best, Integer.getInteger("dormerix.best").intValue());
    }

    /** The next run: no tutorial, and the HUD's best is the last run's. */
    public void secondRun() {
        Play.toMainMenu();
        Play.tapItem(3, 0);
        Play.frames(2);
        // Two jewels right after Play, with no tutorial panels dismissed, show that the tutorial
        // step was kept.
        assertEquals(2, jewels());
        System.setProperty("dormerix.best", "" + CareerSave.bestScore);
    }
}

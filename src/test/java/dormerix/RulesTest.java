/*
 * Checks the game's rules and some of its machinery: slides and merges on the preset board, when a
 * full board is lost, the drag threshold, saving the career record, handing over the screen slot
 * and collecting debug codes. Some tests set GameSession.board or the current screen by hand, or
 * call CareerSave and DebugOverlay without starting the program.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import dormerix.core.Engine;
import dormerix.game.CareerSave;
import dormerix.game.Counters;
import dormerix.game.GameSession;
import dormerix.game.Jewel;
import dormerix.screens.DebugOverlay;
import dormerix.screens.GameOverScreen;
import dormerix.screens.ScoreHud;
import dormerix.system.Resources;
import dormerix.system.Storage;
import dormerix.ui.Screen;

@RunWith(FreshRun.class)
public class RulesTest {

    static int kind(int x, int y) {
        Jewel jewel = PlayTest.cell(x, y);
        return jewel == null ? -1 : jewel.currentKind;
    }

    /** Row 2 of the preset board (*100#) after each move, and what the move scores. */
    @Test
    public void slidesAndMergesEachDirectionOnceAMove() {
        Play.toMainMenu();
        Play.type("*100#");
        Play.startGame();
        // The merge on row 2 scores 2 and leaves the kind-9 jewel at (3, 0) in place.
        Play.key('4');
        assertEquals(1, kind(0, 2));
        assertEquals(1, kind(1, 2));
        assertEquals(2, Counters.score);
        assertEquals(9, kind(3, 0));

        restart();
        Play.key('6');
        assertEquals(1, kind(2, 2));
        assertEquals(1, kind(3, 2));
        assertEquals(2, Counters.score);

        restart();
        Play.key('8');
        assertEquals(6, kind(0, 2));
        assertEquals(5, kind(0, 3));
        assertEquals(0, kind(1, 3));
        assertEquals(1, kind(3, 3));
        assertEquals(0, Counters.score);

        restart();
        String cells = PlayTest.cells();
        // Nothing can move toward smaller y, so no jewel comes during Play.key's 15 frames and the
        // count stays at 11.
        Play.key('2');
        assertEquals(cells, PlayTest.cells());
        assertEquals(11, PlayTest.jewels());
    }

    static void restart() {
        // Each case after the first relies on a restart bringing back the same preset board.
        Play.rightSoftKey();
        Play.tapItem(4, 1);
        Play.leftSoftKey();
        Play.frames(1);
    }

    /** Fills the board with kinds that make no pair, then gives ({@code x}, {@code y}) the kind of (0, 0). */
    static void fill(int pairX, int pairY) {
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                Jewel jewel = new Jewel();
                // Kind (x + 2y) % 4 differs by 1 between horizontal neighbours and by 2 between
                // vertical ones, so no two match: row 0 reads 0 1 2 3, and row 1 reads 2 3 0 1.
                jewel.place((x + 2 * y) % 4, 0, 0);
                GameSession.board.board[x][y] = jewel;
            }
        }
        // (0, 1) or (1, 0) then matches (0, 0), but (0, 0) is already kind 0, so fill(0, 0) leaves
        // no pair at all.
        GameSession.board.board[pairX][pairY].place(0, 0, 0);
    }

    @Test
    public void aFullBoardIsLostOnlyWithoutAnEqualPair() {
        Play.toMainMenu();
        Play.startGame();
        fill(0, 1);
        Play.key('4');
        Play.frames(80);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        fill(1, 0);
        Play.key('2');
        Play.frames(80);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        fill(0, 0);
        Play.key('2');
        Play.frames(80);
        assertTrue(Screen.getScreen() instanceof GameOverScreen);
    }

    @Test
    public void aDragMovesFromAnEighthOfACellOnTheBoard() {
        Play.toMainMenu();
        Play.startGame();
        Play.key('4');
        String cells = PlayTest.cells();
        // A 5 px drag, and a 190 px drag starting at x 10, leave the board unchanged; a 7 px drag
        // from x 100 moves it.
        Play.drag(100, 200, 105, 200);
        Play.drag(10, 200, 200, 200);
        assertEquals(cells, PlayTest.cells());
        Play.drag(100, 200, 107, 200);
        assertNotEquals(cells, PlayTest.cells());
    }

    @Test
    public void careerSaveWithNoRecordYet() {
        CareerSave.bestScore = 5;
        // A save before any load leaves no record; after a load finds none and zeroes both fields,
        // a save writes a record that the next load reads back.
        CareerSave.save();
        assertNull(Storage.openForRead("UserCareer"));
        CareerSave.load();
        assertEquals(0, CareerSave.bestScore);
        assertEquals(0, CareerSave.tutorialStep);
        CareerSave.bestScore = 7;
        CareerSave.save();
        CareerSave.load();
        assertEquals(7, CareerSave.bestScore);
    }

    /** A screen that finishes on its right soft key, after {@code then} has run. */
    static Screen finishing(Screen parent, Runnable then) {
        Screen screen = new Screen() {
            public boolean onRightSoftKey() {
                then.run();
                // finished is set only after then runs, so then can change the slot first.
                finished = true;
                return true;
            }
        };
        screen.setParent(parent);
        screen.setSoftKeyIcons(null, null, Resources.backIcon, Resources.backIconSelected);
        return screen;
    }

    @Test
    public void aFinishedScreenHandsTheSlotToItsParentUnlessANewerOneHoldsIt() {
        Screen parent = new Screen();
        parent.finished = true;
        Screen.setScreen(finishing(parent, () -> { }));
        Play.rightSoftKey();
        assertSame(parent, Screen.getScreen());

        Screen.setScreen(finishing(parent, () -> Screen.setMenu(null)));
        // Engine.key runs no frame, yet the slot goes back to parent, which is no longer finished.
        Engine.key(true, Engine.rightSoftKey);
        Engine.key(false, Engine.rightSoftKey);
        assertSame(parent, Screen.getScreen());
        assertFalse(parent.finished);

        Screen newer = new Screen();
        Screen.setScreen(finishing(parent, () -> Screen.setScreen(newer)));
        Play.rightSoftKey();
        assertSame(newer, Screen.getScreen());
    }

    static void keys(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            DebugOverlay.handleKey(keys.charAt(i));
        }
    }

    @Test
    public void debugCodesCollectThreeDigits() {
        // Digits go straight to DebugOverlay.handleKey, with no program running.
        keys("*10#");
        assertTrue(DebugOverlay.cheatEnabled);
        keys("*210101#");
        assertFalse(DebugOverlay.cheatEnabled);
        keys("*10*100#");
        assertTrue(DebugOverlay.cheatEnabled);
    }
}

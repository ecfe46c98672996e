/*
 * Drives the game through its menus with Play's taps, keys and 30 ms frames, checking which Screen
 * holds the slot after each step and which statics change. The tests cover the pause menu's
 * resume, restart and quit paths, the options menu reached from both the main and pause menus, and
 * debug codes typed on the main menu, whose effect on rewards is checked in a second run that
 * shares the user home.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import dormerix.core.Engine;
import dormerix.game.Counters;
import dormerix.game.GameSession;
import dormerix.game.Rewards;
import dormerix.graphics.Painter;
import dormerix.screens.CreditsScreen;
import dormerix.screens.DebugOverlay;
import dormerix.screens.MainMenu;
import dormerix.screens.PauseMenu;
import dormerix.screens.QuitConfirmScreen;
import dormerix.screens.RestartConfirmScreen;
import dormerix.screens.ScoreHud;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;

@RunWith(FreshRun.class)
public class MenusTest {

    @Test
    public void pauseResumesRestartsOrQuitsAfterConfirming() {
        Play.toMainMenu();
        Play.startGame();
        Screen hud = Screen.getScreen();
        Play.rightSoftKey();
        assertTrue(Screen.getScreen() instanceof PauseMenu);
        // Ten frames with the pause menu up leave playTime unchanged; item 0 then brings back the
        // same HUD object, after which frames raise it again.
        int time = Counters.playTime;
        Play.frames(10);
        assertEquals(time, Counters.playTime);
        Play.tapItem(4, 0);
        assertSame(hud, Screen.getScreen());
        Play.frames(10);
        assertTrue(Counters.playTime > time);

        Engine.pause();
        assertTrue(Screen.getScreen() instanceof PauseMenu);
        Play.tapItem(4, 1);
        assertTrue(Screen.getScreen() instanceof RestartConfirmScreen);
        Play.rightSoftKey();
        assertTrue(Screen.getScreen() instanceof PauseMenu);
        // Kept for identity only: the confirmed restart must bring a different board and a
        // different ScoreHud, and must end the pause.
        Object board = GameSession.board;
        Play.tapItem(4, 1);
        Play.leftSoftKey();
        Play.frames(1);
        assertTrue(Screen.getScreen() instanceof ScoreHud);
        assertNotSame(hud, Screen.getScreen());
        assertNotSame(board, GameSession.board);
        assertFalse(GameSession.paused);

        Play.rightSoftKey();
        Play.tapItem(4, 3);
        assertTrue(Screen.getScreen() instanceof QuitConfirmScreen);
        Play.rightSoftKey();
        assertTrue(Screen.getScreen() instanceof PauseMenu);
        Play.tapItem(4, 3);
        Play.leftSoftKey();
        assertTrue(Screen.getScreen() instanceof MainMenu);
    }

    @Test
    public void optionsTurnSoundOnAndOffShowCreditsAndReturnToTheirMenu() {
        Play.toMainMenu();
        Screen mainMenu = Screen.getScreen();
        // Item 1 of the main menu's three opens the options, whose first item toggles sound; sound
        // starts off because Play.toMainMenu answered the start prompt that way.
        Play.tapItem(3, 1);
        assertTrue(Screen.getScreen() instanceof OptionsMenu);
        Play.tapItem(2, 0);
        assertTrue(OptionsMenu.soundEnabled);
        Play.tapItem(2, 0);
        assertFalse(OptionsMenu.soundEnabled);
        Screen options = Screen.getScreen();
        Play.tapItem(2, 1);
        assertTrue(Screen.getScreen() instanceof CreditsScreen);
        Play.rightSoftKey();
        // Each right soft key returns to the very screen that opened the current one, not to a new
        // copy.
        assertSame(options, Screen.getScreen());
        Play.rightSoftKey();
        assertSame(mainMenu, Screen.getScreen());

        Play.startGame();
        Play.rightSoftKey();
        Screen pauseMenu = Screen.getScreen();
        Play.tapItem(4, 2);
        assertTrue(Screen.getScreen() instanceof OptionsMenu);
        Play.rightSoftKey();
        assertSame(pauseMenu, Screen.getScreen());
    }

    /**
     * Looks for any pure-white pixel in the bottom-left strip, 40 pixels wide and 12 high; the
     * mask drops the alpha byte so only the colour counts.
     */
    static boolean fpsShown() {
        for (int x = 0; x < 40; x++) {
            for (int y = Engine.screenHeight - 12; y < Engine.screenHeight; y++) {
                if ((Painter.buffer.getRGB(x, y) & 0xffffff) == 0xffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void debugCodesOnTheMainMenu() throws Throwable {
        Play.toMainMenu();
        // Each keystroke runs 15 frames through Play.key; *999# typed twice shows then hides the
        // white pixels, and *998# typed twice sets then clears the colour checked at the top-left
        // corner.
        Play.type("*999#");
        assertTrue(fpsShown());
        Play.type("*999#");
        assertFalse(fpsShown());
        Play.type("*998#");
        assertEquals(0xff4040, Painter.buffer.getRGB(0, 0) & 0xffffff);
        Play.type("*998#");
        assertFalse((Painter.buffer.getRGB(0, 0) & 0xffffff) == 0xff4040);
        Play.type("*123#");
        assertFalse(fpsShown() || DebugOverlay.cheatEnabled);

        // With these codes the game starts on an eleven-jewel preset board; after quitting, *101#
        // brings back a two-jewel start.
        Play.type("*205#");
        Play.type("*100#");
        Play.startGame();
        assertEquals(9, GameSession.board.board[3][0].currentKind);
        assertEquals(11, PlayTest.jewels());
        Play.rightSoftKey();
        Play.tapItem(4, 3);
        Play.leftSoftKey();
        Play.type("*101#");
        Play.startGame();
        assertEquals(2, PlayTest.jewels());

        FreshRun.inNewRun(MenusTest.class, "nextRun");
    }

    /** The next run's game still has the unlocked reward. */
    public void nextRun() {
        // Without @Test, JUnit never runs this method by itself; only inNewRun calls it, on
        // freshly loaded classes.
        Play.toMainMenu();
        Play.startGame();
        assertTrue(Rewards.unlocked[5]);
        assertFalse(Rewards.unlocked[4]);
    }
}

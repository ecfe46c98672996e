/*
 * Starts the program from a new GameApp and checks the opening screens in order, then the exit
 * path from the main menu and the career record it leaves in the test's home.
 */
package dormerix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

import dormerix.core.Engine;
import dormerix.screens.ExitConfirmScreen;
import dormerix.screens.MainMenu;
import dormerix.screens.SoundToggleMenu;
import dormerix.screens.SplashScreen;
import dormerix.system.GameApp;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;

@RunWith(FreshRun.class)
public class StartTest {

    @Test
    public void startAsksForSoundThenSplashThenMainMenu() {
        new GameApp();
        Play.frames(1);
        assertTrue(Screen.getScreen() instanceof SoundToggleMenu);

        // The left soft key turns sound on; the splash still shows 125 frames (3750 ms) later, and
        // the main menu shows by 140.
        Play.leftSoftKey();
        assertTrue(OptionsMenu.soundEnabled);
        assertTrue(Screen.getScreen() instanceof SplashScreen);
        Play.frames(125);
        assertTrue(Screen.getScreen() instanceof SplashScreen);
        Play.frames(15);
        assertTrue(Screen.getScreen() instanceof MainMenu);
    }

    @Test
    public void exitConfirmCancelsOrEndsSavingTheCareer() {
        Play.toMainMenu();
        // Play.toMainMenu answers the sound prompt with the right soft key, which leaves sound
        // off.
        assertFalse(OptionsMenu.soundEnabled);
        Play.startGame();
        Play.rightSoftKey();
        Play.tapItem(4, 3);
        Play.leftSoftKey();
        assertTrue(Screen.getScreen() instanceof MainMenu);

        Play.tapItem(3, 2);
        assertTrue(Screen.getScreen() instanceof ExitConfirmScreen);
        Play.rightSoftKey();
        assertTrue(Screen.getScreen() instanceof MainMenu);

        Play.tapItem(3, 2);
        Play.leftSoftKey();
        // The home is the fresh one FreshRun set, so this file was written by the confirmed exit.
        assertFalse(Engine.running);
        assertTrue(new File(System.getProperty("user.home"), ".dormerix/UserCareer").isFile());
    }
}

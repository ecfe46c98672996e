package dormerix.system;

import dormerix.core.Engine;
import dormerix.screens.SoundToggleMenu;
import dormerix.ui.Screen;

/**
 * The game's start: asks whether to enable sound, then the splash screen loads the game.
 */
public final class GameApp extends Application {

    /** Whether a MIDI sequencer opened. */
    public boolean soundAvailable;

    public GameApp() {
        soundAvailable = Engine.sound.open();
        Screen.setScreen(new SoundToggleMenu(null, null, 0, "TID_ENABLE_SOUND", 0, 0));
    }

    public static void main(String[] args) {
        new GameApp().run();
    }
}

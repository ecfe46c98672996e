package dormerix.system;

import dormerix.core.Engine;
import dormerix.screens.BaseMenu;
import dormerix.screens.CreditsScreen;
import dormerix.ui.Screen;

/**
 * Options: sound on or off, and the credits; the back soft key returns to the menu that opened it.
 */
public final class OptionsMenu extends BaseMenu {

    /** The strings' language: English, the only one. */
    public static int language = 0;
    public static boolean soundEnabled = false;

    public OptionsMenu() {
        addItem(soundItem());
        addItem(Engine.strings.get(language, "TID_CREDITS"));
        setSoftKeyIcons(null, null, Resources.backIcon, Resources.backIconSelected);
    }

    private static String soundItem() {
        return Engine.strings.get(language, soundEnabled ? "TID_SOUND_ON" : "TID_SOUND_OFF");
    }

    public boolean onCommand(int command, boolean activate) {
        if (command == 1000) {
            soundEnabled = !soundEnabled;
            if (soundEnabled) {
                Engine.sound.unmute();
            } else {
                Engine.sound.mute();
            }
            items.setElementAt(soundItem(), 0);
        } else if (command == 1001) {
            Screen.setMenu(new CreditsScreen(false, 0, true, this));
        }
        return true;
    }
}

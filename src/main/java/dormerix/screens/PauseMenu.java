/*
 * In-game pause menu with Resume, Restart, Options and Quit entries. Building it sets the paused
 * flag and stops sound. Resume clears the menu and unpauses, while Restart, Options and Quit each
 * open another menu parented to this one so control can come back. Selections come from the OK
 * soft key or from command codes offset by 1000.
 */
package dormerix.screens;

import dormerix.game.GameSession;

public final class PauseMenu extends BaseMenu {
    public PauseMenu() {
        showHeader = true;

        // The game is paused as soon as the menu is built, before it is shown.
        GameSession.paused = true;

        dormerix.core.Engine.sound.stop();

        addItem(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_RESUME")); // option 0 = Resume
        addItem(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_RESTART")); // option 1 = Restart
        addItem(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_OPTIONS")); // option 2 = Options
        addItem(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_QUIT"));    // option 3 = Quit

        dormerix.system.Resources.tiles[1].ensureLoaded();

        selectedIndex = 0;

        setSoftKeyIcons(
                dormerix.system.Resources.okIcon,
                dormerix.system.Resources.okIconSelected,
                null, null);

        // Load header string from the string table
        dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_HEADER_PAUSE");
    }

    public final void onShow() {
        super.onShow();

        // On touch screens no item starts selected. An OK press with -1 falls through the switch
        // without effect.
        if (dormerix.core.Engine.touchScreen) {
            selectedItem = -1;
        } else {
            selectedItem = 0;
        }
    }

    public final void onItemSelected(int itemIndex) {
        switch (itemIndex) {
            case 0: // Resume
                dormerix.core.Engine.sound.stop();
                dormerix.core.Engine.resetInput();

                // Re-create the HUD if there is no parent screen
                if (getParent() == null) setParent(new ScoreHud());

                dormerix.ui.Screen.setMenu(null);
                finished = true;
                // The paused flag is cleared last, after the menu has been removed and marked
                // finished.
                GameSession.paused = false;
                break;

            case 1: // Restart
                dormerix.ui.Screen.setMenu(new RestartConfirmScreen());
                dormerix.ui.Screen.getMenu().setParent(this);
                finished = true;
                break;

            case 2:
                dormerix.ui.Screen.setMenu(new dormerix.system.OptionsMenu());
                dormerix.ui.Screen.getMenu().setParent(this);
                finished = true;
                break;

            case 3:
                dormerix.ui.Screen.setMenu(new QuitConfirmScreen());
                dormerix.ui.Screen.getMenu().setParent(this);
                finished = true;
                break;
        }
    }

    public final boolean onCommand(int keyCode, boolean activate) {
        if (activate) {
            return super.onCommand(keyCode, activate);
        }
        // Unlike MainMenu, there is no lower bound check. Any non-activate code is offset by 1000,
        // so 1003 selects Quit and codes below 1000 give negative indices that match no case.
        onItemSelected(keyCode - 1000);
        return true;
    }

    // OK / SELECT
    public final boolean onLeftSoftKey() {
        onItemSelected(selectedItem);
        return true;
    }
}

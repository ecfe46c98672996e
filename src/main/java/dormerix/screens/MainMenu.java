/*
 * Title menu with Play, Options and Exit entries. Selections arrive as an item index from the OK
 * soft key, or as a command code offset by 1000. Play resets the engine parameters and switches
 * gameState to 4, Options opens OptionsMenu with this menu as parent, and Exit opens the exit
 * confirmation. Every other key press goes to DebugOverlay.
 */
package dormerix.screens;

import dormerix.game.GameSession;

public final class MainMenu extends BaseMenu {
    /**
     * A value of -1 keeps an entry disabled. onItemSelected checks extraItem >= 0 before it can
     * match.
     */
    private int extraItem = -1;
    private int spareItem = -1;
    private int playItem = 0;      // Play
    private int optionsItem = 1;   // Options
    private int exitItem = 2;      // Exit

    public MainMenu() {
        showHeader = true;
        // Called before items are added, so the background is painted once at construction time.
        drawBackground();

        addItem(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_PLAY"));    // option 0 = Play
        addItem(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_OPTIONS")); // option 1 = Options
        addItem(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_EXIT"));    // option 2 = Exit

        dormerix.system.Resources.tiles[1].ensureLoaded();
        selectedIndex = 0;

        setSoftKeyIcons(
                dormerix.system.Resources.okIcon,
                dormerix.system.Resources.okIconSelected,
                null, null);
    }

    public final void onShow() {
        super.onShow();

        if (dormerix.core.Engine.touchScreen) {
            // On touch screens nothing is preselected. Index -1 then matches no entry when OK is
            // pressed.
            selectedItem = -1;
        } else {
            selectedItem = 0;
        }
    }

    public final void onItemSelected(int itemIndex) {
        // Separate ifs rather than else-if, so each index is tested against every entry.
        if (itemIndex == playItem) {
            String appName = "";

            // Four empty parameters are committed before gameState becomes 4 and the session
            // starts running.
            dormerix.core.Engine.getParams().clear();
            dormerix.core.Engine.getParams().add(appName);
            dormerix.core.Engine.getParams().add(appName);
            dormerix.core.Engine.getParams().add(appName);
            dormerix.core.Engine.getParams().add(appName);
            dormerix.core.Engine.getParams().commit();

            dormerix.core.Engine.gameState = 4;
            GameSession.running = true;
            finished = true;
        }

        if (itemIndex == optionsItem) {
            dormerix.ui.Screen.setMenu(new dormerix.system.OptionsMenu());
            // Parenting the options menu to this menu lets it return here when it closes.
            dormerix.ui.Screen.getMenu().setParent(this);
            finished = true;
        }

        if (itemIndex == exitItem) {
            dormerix.ui.Screen.setScreen(new ExitConfirmScreen());
        }

        if (extraItem >= 0 && itemIndex == extraItem) {
            dormerix.ui.Screen.setScreen(new ExtraScreen());
        }
    }

    public final boolean onCommand(int keyCode, boolean activate) {
        if (activate) {
            return super.onCommand(keyCode, activate);
        }
        // Codes of 1000 and above encode an item index. For example, 1002 selects Exit.
        if (keyCode >= 1000) {
            onItemSelected(keyCode - 1000);
            return true;
        }
        return super.onCommand(keyCode, activate);
    }

    /**
     * Every key is passed to the debug code reader and reported as handled.
     */
    public final boolean onKey(int keyCode) {
        DebugOverlay.handleKey(keyCode);
        return true;
    }

    // OK / SELECT
    public final boolean onLeftSoftKey() {
        onItemSelected(selectedItem);
        return true;
    }
}

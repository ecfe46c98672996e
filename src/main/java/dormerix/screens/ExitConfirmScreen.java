/*
 * Modal confirmation asking whether to exit the application. OK (left) quits the engine, and
 * cancel (right) returns to a freshly built MainMenu. The dialog tiles its background with
 * tiles[1], which it loads first.
 */
package dormerix.screens;

public final class ExitConfirmScreen extends TiledMenu {
    public ExitConfirmScreen() {
        super(
                dormerix.system.Layout.dialogX,
                dormerix.system.Layout.dialogY,
                dormerix.core.Engine.screenWidth - (2 * dormerix.system.Layout.dialogX),
                dormerix.system.Layout.dialogHeight,
                false);

        setup();

        setText(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_SURE_EXIT"));

        // The tile is loaded before tileIndex points at it, because drawBackground reads
        // tiles[tileIndex] directly.
        dormerix.system.Resources.tiles[1].ensureLoaded();
        tileIndex = 1;

        setSoftKeyIcons(
                dormerix.system.Resources.okIcon,
                dormerix.system.Resources.okIconSelected,
                dormerix.system.Resources.cancelIcon,
                dormerix.system.Resources.cancelIconSelected);
    }
    /**
     * Cancel does not restore a previous menu object. It creates a new MainMenu.
     */
    public final boolean onRightSoftKey() {
        dormerix.ui.Screen.setScreen(new MainMenu());
        return true;
    }

    public final boolean onLeftSoftKey() {
        dormerix.core.Engine.quit();
        return true;
    }
}

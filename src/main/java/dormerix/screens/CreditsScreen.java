/*
 * Scrollable credits dialog that sits over a parent screen and closes through its right (back)
 * soft key only. The left soft key is explicitly inert.
 */
package dormerix.screens;

public final class CreditsScreen extends TiledMenu {
    public CreditsScreen(boolean firstLaunch, int startWithOption, boolean fromOptionsMenu, dormerix.ui.Screen parent) {
        // The width subtracts dialogX on both sides, so the dialog is horizontally centred with
        // equal margins.
        super(
                dormerix.system.Layout.dialogX,
                dormerix.system.Layout.dialogY,
                dormerix.core.Engine.screenWidth - (2 * dormerix.system.Layout.dialogX),
                dormerix.system.Layout.dialogHeight,
                true, 0, false, parent);

        dormerix.system.Resources.tiles[0].ensureLoaded();
        // TiledMenu.drawBackground tiles with tiles[tileIndex], so this dialog is drawn with
        // tiles[1].
        tileIndex = 1;

        setup();

        setText(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_CREDITS_TEXT"));

        setSoftKeyIcons(
                null,
                null,
                dormerix.system.Resources.backIcon,
                dormerix.system.Resources.backIconSelected);
    }

    /**
     * The key is consumed only when an owner exists to return to. Otherwise false leaves it
     * unhandled.
     */
    public final boolean onRightSoftKey() {
        if (owner != null) {
            finished = true;
            return true;
        }

        return false;
    }

    public final boolean onLeftSoftKey() {
        return false;
    }
}

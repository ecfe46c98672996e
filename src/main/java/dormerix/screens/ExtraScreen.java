package dormerix.screens;

/**
 * The main menu's extra item, which this build leaves out; its back key opens the main menu.
 */
public final class ExtraScreen extends TiledScreen {
    public ExtraScreen() {
        setSoftKeyIcons(null, null, dormerix.system.Resources.backIcon, dormerix.system.Resources.backIconSelected);
    }

    public final boolean onRightSoftKey() {
        dormerix.ui.Screen.setScreen(new MainMenu());
        return true;
    }
}

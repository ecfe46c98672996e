package dormerix.screens;

/**
 * A question over the whole screen, answered yes with the left soft key and no with the right one.
 */
public class PromptDialog extends dormerix.ui.Dialog {

    public PromptDialog(String confirmLabel, String cancelLabel, int style, String messageKey, int headerAlign) {
        super(0, 0, dormerix.core.Engine.screenWidth, dormerix.core.Engine.screenHeight, true);

        setup();
        setText(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, messageKey));

        setSoftKeyIcons(
                dormerix.system.Resources.okIcon,
                dormerix.system.Resources.okIconSelected,
                dormerix.system.Resources.cancelIcon,
                dormerix.system.Resources.cancelIconSelected);
    }
}

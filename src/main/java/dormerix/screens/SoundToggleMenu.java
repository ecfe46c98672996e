/*
 * Start-up prompt that asks whether to enable sound and then moves on to the splash screen. Sound
 * is marked disabled while the prompt is shown. Accept (left) unmutes and sets a volume if it was
 * zero, and decline (right) mutes and zeroes the volume. Back and select both take the decline
 * path. It draws its own black background with one row of tiles[1], a centred icon and the wrapped
 * prompt text.
 */
package dormerix.screens;

import java.util.Vector;

public final class SoundToggleMenu extends PromptDialog {
    private dormerix.graphics.Image soundIcon = null;
    private Vector messageLines = new Vector();

    public SoundToggleMenu(String confirmLabel, String cancelLabel, int style, String messageKey, int headerAlign, long speed) {
        // The last argument to the parent dialog is fixed at 1. headerAlign and speed are not
        // used.
        super(confirmLabel, cancelLabel, style, messageKey, 1);

        dormerix.system.OptionsMenu.soundEnabled = false;

        soundIcon = dormerix.graphics.ImageLoader.load("/menu/sound_ico_1.png");
        // The prompt is wrapped to the screen width, with "+" passed as the separator, giving one
        // Vector entry per drawn line.
        messageLines = dormerix.core.TextUtil.wrapText(dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_ENABLE_SOUND"), "+", dormerix.core.Engine.screenWidth, 0);
    }

    public final boolean onLeftSoftKey() {
        dormerix.core.Engine.sound.unmute();

        // A zero volume is replaced with the default, so enabling sound is audible. A non-zero
        // volume is kept.
        if (dormerix.system.Settings.volume == 0) {
            dormerix.system.Settings.volume = dormerix.system.Settings.defaultVolume;
        }

        dormerix.system.OptionsMenu.soundEnabled = true;
        showSplash();
        return true;
    }

    public final boolean onRightSoftKey() {
        dormerix.core.Engine.sound.mute();

        if (dormerix.system.Settings.volume != 0) {
            dormerix.system.Settings.volume = 0;
        }

        dormerix.system.OptionsMenu.soundEnabled = false;
        showSplash();
        return true;
    }

    /**
     * Back goes through the right soft key press handler rather than calling onRightSoftKey
     * directly.
     */
    public final boolean onBack() {
        return pressRightSoftKey();
    }

    /**
     * Select means decline, so sound stays off.
     */
    public final boolean onSelect() {
        return onRightSoftKey();
    }

    private static void showSplash() {
        dormerix.ui.Screen.setScreen(new SplashScreen());
    }

    public final void draw() {
        dormerix.graphics.Painter.setColor(0);
        // The black fill clears everything, because only one tile row is drawn along the top.
        dormerix.graphics.Painter.fillRect(0, 0, dormerix.core.Engine.screenWidth, dormerix.core.Engine.screenHeight);

        int tileWidth = dormerix.system.Resources.tiles[1].getWidth();
        int colCount = dormerix.core.Engine.screenWidth / tileWidth;

        // Inclusive bound, so the last partial tile still reaches the right edge.
        for (int col = 0; col <= colCount; col++) {
            dormerix.graphics.Painter.drawTile(dormerix.system.Resources.tiles[1], col * tileWidth, 0, 20);
        }

        if (soundIcon != null) {
            dormerix.graphics.Painter.drawImage(soundIcon, dormerix.core.Engine.screenWidth / 2, dormerix.core.Engine.screenHeight / 2, 3);
        }

        int lineHeight = dormerix.core.Engine.font.getHeight();

        // The first line is half a line below centre, and each later line is one line height
        // lower. With a 320 px screen and 12 px font, lines sit at 166, 178 and so on.
        for (int i = 0; i < messageLines.size(); i++) {
            dormerix.core.TextUtil.drawString((String) messageLines.elementAt(i), width >> 1, dormerix.core.Engine.screenHeight / 2 + lineHeight / 2 + i * lineHeight, 3, 0);
        }
    }
}

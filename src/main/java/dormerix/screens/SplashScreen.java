/*
 * Loading screen that shows the splash image and loading text, performs one-time resource loading,
 * then hands over to the main menu. Loading happens inside draw() on the second frame, so the
 * splash has been painted before the load runs. update() waits until at least 4 seconds have
 * passed and a later frame has been drawn, then clears the screen, starts or shuts down music and
 * shows the main menu.
 */
package dormerix.screens;

import dormerix.system.Application;
import dormerix.game.Board;
import dormerix.game.GameRenderer;
import dormerix.game.HitEffectPool;
import dormerix.game.Jewel;
import dormerix.game.Powerups;
import dormerix.game.TutorialArrow;

public final class SplashScreen extends dormerix.ui.Screen {

    private dormerix.graphics.Image splashImage;
    private float elapsed;
    private int frameCount;

    public SplashScreen() {
        elapsed = 0.0F;
        frameCount = 0;

        splashImage = dormerix.graphics.ImageLoader.load("/menu/splash.png");
    }

    public final void drawBackground() {
    }

    public final void draw() {
        if (splashImage != null) {
            dormerix.graphics.Painter.drawImage(splashImage, dormerix.core.Engine.screenWidth / 2, dormerix.core.Engine.screenHeight / 2, 3);
        }

        int lineHeight = dormerix.core.Engine.font.getHeight();

        dormerix.core.TextUtil.drawString(
                dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "TID_LOADING"),
                width >> 1,
                dormerix.core.Engine.screenHeight - (lineHeight * 3) / 2,
                17,
                0);

        // The trial notice sits five lines down from the top.
        if (dormerix.core.Engine.trialVersion) {
            dormerix.core.TextUtil.drawString(
                    dormerix.core.Engine.strings.get(dormerix.system.OptionsMenu.language, "ID_FREE_TRIAL"),
                    width >> 1,
                    lineHeight * 5,
                    17,
                    0);
        }

        // Counts draw calls, not updates. The load below depends on this counter.
        frameCount++;

        // Resources are loaded once the splash has been drawn
        if (frameCount == 2) {
            dormerix.core.Engine.loadResources();
            Board.computeOrigin();
            Jewel.loadJewelImages();
            TutorialArrow.loadArrowImages();
            GameRenderer.loadBackgrounds();
            HitEffectPool.loadHitEffects();

            Powerups.load();
        }
    }

    public final void update(float deltaTime) {
        elapsed += deltaTime;

        // frameCount > 2 means a draw call after the loading frame has happened, so resources are
        // ready. Even if loading finishes early, the splash stays up for at least 4 seconds.
        if (elapsed > 4.0F && frameCount > 2) {
            dormerix.ui.Screen.setScreen(null);

            // With no sound available, the sound system is shut down. Otherwise music starts only
            // when sound is enabled, and the track depends on whether the main menu is active.
            if (!((dormerix.system.GameApp) Application.instance).soundAvailable) {
                dormerix.core.Engine.sound.shutdown();
            } else if (dormerix.system.OptionsMenu.soundEnabled) {
                if (dormerix.core.Engine.isInMainMenu()) {
                    dormerix.core.Engine.sound.play("/mainmenu.mid");
                } else {
                    dormerix.core.Engine.sound.play("/galaxy_3.mid");
                }
            }

            dormerix.core.Engine.showMainMenu();
        }
    }
}

package dormerix.game;

import dormerix.graphics.Painter;
import dormerix.graphics.Sprite;
import dormerix.graphics.SpriteLoader;

/**
 * Draws the gameplay scene: backgrounds, hit effects, level objects, jewels
 * and tutorial arrows, shifted by the screen offset and scaled by the
 * session scale.
 */
public final class GameRenderer {

    public static float offsetY = 0f;

    public static float offsetX = 0f;
    private static Sprite levelBackground = null;


    /** Loads the static gameplay backgrounds. */
    public static void loadBackgrounds() {
        levelBackground = SpriteLoader.loadBackground("/gameplay/background/lvl_bg.png");
        SpriteLoader.loadBackground("/gameplay/background/gameplay_bg.png");
    }

    /** Draws the level backdrop image. */
    public static void drawLevelBackground() {
        Painter.draw(levelBackground, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    /** Draws the current frame of a hit effect at the given spot. */
    public static void drawHitEffect(HitEffectPool effect, float x, float y) {
        Sprite frame = HitEffectPool.hitFrames[effect.kind][effect.frame];
        if (frame == null) {
            return;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, x 10 at scale 1.5 gives 15.5, which becomes 16.
        int px = (int) (0.5f + x * GameSession.scale) + (int) GameRenderer.offsetX;
        int py = (int) (0.5f + y * GameSession.scale) + (int) GameRenderer.offsetY;
        Painter.drawAt(frame, px, py);
    }

    /**
     * Draws a level object. The sprite is placed by the object's position,
     * shifted back by half of its size-scaled 96 pixel extent.
     */
    public static void drawLevelObject(Powerups obj) {
        Sprite drawable = Powerups.images[obj.kind];

        if (drawable == null) {
            return;
        }
        // A size of 1.5 gives a half extent of 96 * 1.5 / 2 = 72, so the top-left corner sits 72
        // units up and left of the object position before scaling.
        float half = 96f * obj.size / 2.0f;
        Painter.draw(drawable, GameRenderer.offsetX + (obj.x - half) * GameSession.scale,
                GameRenderer.offsetY + (obj.y - half) * GameSession.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    /** Draws a single jewel token. */
    public static void drawJewel(Jewel j) {
        // Jewel x,y is a cell centre relative to the board origin, so half a cell is subtracted to
        // get the top-left corner. currentKind must already be set by place(); its initial -1 is
        // not a valid index.
        Painter.draw(Jewel.jewelImages[j.currentKind][0], GameRenderer.offsetX + (Board.originX + j.x - Board.cellSize / 2.0f) * GameSession.scale,
                GameRenderer.offsetY + (Board.originY + j.y - Board.cellSize / 2.0f) * GameSession.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    /** Draws the board backdrop image at the board origin. */
    public static void drawBoard() {
        // Board origin is in unscaled board units. It is scaled first and then shifted by the
        // screen offset.
        Painter.draw(Board.backgroundImage, GameRenderer.offsetX + Board.originX * GameSession.scale, GameRenderer.offsetY + Board.originY * GameSession.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

 /** Draws a tutorial guide arrow. */
    public static void drawTutorialArrow(TutorialArrow arrow) {
        // Arrow x,y is its centre relative to the board origin, so half the width and height are
        // subtracted to get the top-left corner.
        Painter.draw(TutorialArrow.arrowImages[arrow.kind], GameRenderer.offsetX + (Board.originX + arrow.x - arrow.width / 2.0f) * GameSession.scale, GameRenderer.offsetY + (Board.originY + arrow.y - arrow.height / 2.0f) * GameSession.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }
}

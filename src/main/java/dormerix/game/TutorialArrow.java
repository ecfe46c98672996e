package dormerix.game;

import dormerix.graphics.Sprite;
import dormerix.graphics.SpriteLoader;

/**
 * A tutorial guide image placed over a board cell.
 *
 * <p>The constructor positions the arrow over the given cell, {@link #draw()}
 * forwards to the renderer.
 */
public final class TutorialArrow {

    /** Tutorial artwork, indexed by {@link #kind}. */
    public static Sprite[] arrowImages = null;

    /** Pixel-space position (centre) and pixel size, converted from cells. */
    public float x;
    public float y;
    public float width;
    public float height;

    /** Artwork selector, an index into {@link #arrowImages}. */
    public int kind = -1;

    /** RGB colour table (each component 0..1). */
    private static float[][] colorTable = null;

 /** Loads the tutorial artwork and colour table. */
    public static void loadArrowImages() {
        // kind must be 0..11. Entries 5..8 reuse the jewel sprites for kinds 0, 1, 2 and 10.
        arrowImages = new Sprite[12];
        arrowImages[0] = SpriteLoader.load("/gameplay/tutorial/arrow_1.png");
        arrowImages[1] = SpriteLoader.load("/gameplay/tutorial/arrow_2_a.png");
        arrowImages[2] = SpriteLoader.load("/gameplay/tutorial/arrow_2_b.png");
        arrowImages[3] = SpriteLoader.load("/gameplay/tutorial/equal.png");
        arrowImages[4] = SpriteLoader.load("/gameplay/tutorial/fill.png");
        arrowImages[5] = SpriteLoader.load("/gameplay/jewel/jewel_01_01.png");
        arrowImages[6] = SpriteLoader.load("/gameplay/jewel/jewel_02_01.png");
        arrowImages[7] = SpriteLoader.load("/gameplay/jewel/jewel_03_01.png");
        arrowImages[8] = SpriteLoader.load("/gameplay/jewel/jewel_11_01.png");
        arrowImages[9] = SpriteLoader.load("/gameplay/tutorial/plus.png");
        arrowImages[10] = SpriteLoader.load("/gameplay/tutorial/text_bg.png");
        arrowImages[11] = SpriteLoader.load("/gameplay/tutorial/text_bg_big.png");
        // Row 0 is white. Rows 1..4 repeat the Jewel colour rows for kinds 0, 1, 2 and 10,
        // matching the jewel sprites at entries 5..8.
        colorTable = new float[5][3];
        colorTable[0][0] = 1.0f;
        colorTable[0][1] = 1.0f;
        colorTable[0][2] = 1.0f;
        colorTable[1][0] = 1.0f;
        colorTable[1][1] = 0.93333334f;
        colorTable[1][2] = 0.007843138f;
        colorTable[2][0] = 0.5921569f;
        colorTable[2][1] = 0.7882353f;
        colorTable[2][2] = 0.07058824f;
        colorTable[3][0] = 0.24705882f;
        colorTable[3][1] = 0.42352942f;
        colorTable[3][2] = 0.20784314f;
        colorTable[4][0] = 0.9882353f;
        colorTable[4][1] = 0.34509805f;
        colorTable[4][2] = 0.011764706f;
    }

   /** Creates an arrow of the given kind positioned over cell (col,row). */
    public TutorialArrow(int kind, float col, float row, float wCells, float hCells) {
        this.kind = kind;
        // Gives the cell centre relative to the board origin. With cellSize 64, column 2 maps to
        // 128 + 32 = 160.
        this.x = (col * Board.cellSize) + (Board.cellSize / 2.0f);
        this.y = (row * Board.cellSize) + (Board.cellSize / 2.0f);
        // Fractional cell counts are allowed. For example, 1.5 cells at cellSize 64 is 96 units
        // wide.
        this.width = wCells * Board.cellSize;
        this.height = hCells * Board.cellSize;
    }

    /** Draws the arrow sprite. */
    public final void draw() {
        // The renderer adds the board origin, the session scale and the screen offset.
        GameRenderer.drawTutorialArrow(this);
    }
}

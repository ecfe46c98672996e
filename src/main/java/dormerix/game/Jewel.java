package dormerix.game;

import dormerix.graphics.Sprite;
import dormerix.graphics.SpriteLoader;

/**
 * A jewel token: drawable data plus its movement towards a target position.
 */
public final class Jewel {

	/**
	 * Indexed [kind][frame]; only frame 0 is loaded for each of the 16 kinds.
	 */
	static Sprite[][] jewelImages = null;
	/** Per-kind RGB colour table (each component 0..1). */
	private static float[][] colorTable = null;
	public int kind = 0;
	public float speed = 0.0f;
	public float x;
	public float y;
	public float targetY;
	public float targetX;
	public int currentKind = -1;
	public int targetKind = -1;
	public boolean marked = false;

	/** Loads the per-kind jewel sprites and the matching colour table. */
	public static void loadJewelImages() {
		int x;
		int y;
		jewelImages = new Sprite[16][1];
		for (x = 0; x < 16; x++) {
			for (y = 0; y <= 0; y++) {
				// Zero-pads to two digits, so kind index 0 maps to "01" and index 9 to "10". An
				// example file name is jewel_01_01.png.
				String sx = x + 1 < 10 ? "0" + (x + 1) : "" + (x + 1);
				String sy = y + 1 < 10 ? "0" + (y + 1) : "" + (y + 1);
				jewelImages[x][y] = SpriteLoader.load("/gameplay/jewel/jewel_" + sx + "_" + sy + ".png");
				if (jewelImages[x][y] == null) {
					jewelImages[x][y] = jewelImages[x][0];
				}
			}
		}
		// One RGB row per jewel kind index, in the same order as jewelImages.
		colorTable = new float[16][3];
		colorTable[0][0] = 1.0f;
		colorTable[0][1] = 0.93333334f;
		colorTable[0][2] = 0.007843138f;
		colorTable[1][0] = 0.5921569f;
		colorTable[1][1] = 0.7882353f;
		colorTable[1][2] = 0.07058824f;
		colorTable[2][0] = 0.24705882f;
		colorTable[2][1] = 0.42352942f;
		colorTable[2][2] = 0.20784314f;
		colorTable[3][0] = 0.19215687f;
		colorTable[3][1] = 0.36862746f;
		colorTable[3][2] = 0.5294118f;
		colorTable[4][0] = 0.003921569f;
		colorTable[4][1] = 0.15294118f;
		colorTable[4][2] = 0.6509804f;
		colorTable[5][0] = 0.03529412f;
		colorTable[5][1] = 0.0f;
		colorTable[5][2] = 0.5529412f;
		colorTable[6][0] = 0.42745098f;
		colorTable[6][1] = 0.0f;
		colorTable[6][2] = 0.5686275f;
		colorTable[7][0] = 0.7921569f;
		colorTable[7][1] = 0.015686275f;
		colorTable[7][2] = 0.48235294f;
		colorTable[8][0] = 0.92156863f;
		colorTable[8][1] = 0.003921569f;
		colorTable[8][2] = 0.007843138f;
		colorTable[9][0] = 1.0f;
		colorTable[9][1] = 0.16862746f;
		colorTable[9][2] = 0.07450981f;
		colorTable[10][0] = 0.9882353f;
		colorTable[10][1] = 0.34509805f;
		colorTable[10][2] = 0.011764706f;
		colorTable[11][0] = 0.9647059f;
		colorTable[11][1] = 0.6901961f;
		colorTable[11][2] = 0.0627451f;
		colorTable[12][0] = 0.95686275f;
		colorTable[12][1] = 0.80784315f;
		colorTable[12][2] = 0.47843137f;
		colorTable[13][0] = 1.0f;
		colorTable[13][1] = 1.0f;
		colorTable[13][2] = 1.0f;
		colorTable[14][0] = 0.5019608f;
		colorTable[14][1] = 0.5019608f;
		colorTable[14][2] = 0.5019608f;
		colorTable[15][0] = 0.1254902f;
		colorTable[15][1] = 0.1254902f;
		colorTable[15][2] = 0.1254902f;
	}

	/** Places the jewel of the given kind at the given pixel position. */
	public final void place(int kind, float x, float y) {
		this.x = x;
		this.y = y;
		// Setting both kinds leaves nothing pending for commitKind().
		currentKind = kind;
		targetKind = kind;
	}

	/** Sets the movement target and registers the jewel in the board cell of its column and target row. */
	public final void moveTo(float tx, float ty) {
		targetX = tx;
		targetY = ty;
		// The board is indexed [column][row]: the column comes from the current x and the row from
		// the target y. With cellSize 64, x 130 and ty 200 this is cell [2][3]. Both values must
		// be non-negative and inside the grid. The cell the jewel leaves is not cleared here.
		GameSession.board.board[(int) x / (int) Board.cellSize][(int) targetY / (int) Board.cellSize] = this;
	}

	/** Advances the movement towards its target by {@code deltaMs} ms. Returns true when there is no more to move. */
	public final boolean update(int deltaMs) {
		boolean atY = false;
		boolean atX = false;
		// Speed is in units per second. For example, speed 400 over 16 ms moves 6.4 units, and the
		// same step is used on both axes.
		float distance = (speed * deltaMs) / 1000.0f;
		if (y < targetY) {
			y += distance;
			// Clamps so the jewel never overshoots its target.
			if (y >= targetY) {
				y = targetY;
			}
		} else if (y > targetY) {
			y -= distance;
			if (y <= targetY) {
				y = targetY;
			}
		} else {
			atY = true;
		}
		if (x < targetX) {
			x += distance;
			if (x >= targetX) {
				x = targetX;
			}
		} else if (x > targetX) {
			x -= distance;
			if (x <= targetX) {
				x = targetX;
			}
		} else {
			atX = true;
		}
		// Returns true only when both axes were already on target at the start of the call. The
		// call that snaps onto the target still returns false.
		if (!atY || !atX) {
			return false;
		}
		return true;
	}

	/** Applies the pending kind. */
	public final void commitKind() {
		if (currentKind != targetKind) {
			currentKind = targetKind;
		}
	}

	/** Draws the jewel sprite. */
	public final void draw() {
		GameRenderer.drawJewel(this);
	}
}

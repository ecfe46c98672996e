package dormerix.game;

import java.util.Vector;

import dormerix.graphics.Sprite;
import dormerix.graphics.SpriteLoader;

/**
 * Pooled hit-effect sprite animations.
 */
public final class HitEffectPool {

	/** Elapsed animation time; negative while the effect is inactive. */
	private int elapsed = -1;
	/** Total animation time in milliseconds. */
	private int duration = 500;

	/** Current frame index into the active effect's frame strip. */
	int frame;

	/** Type index identifying which hit animation frame strip to use. */
	int kind = -1;
	public static final int BASIC_TEXT = 0;
	public static final int COMBO_TEXT_2 = 1;
	public static final int COMBO_TEXT_3 = 2;
	public static final int COMBO_TEXT_4 = 3;
	public static final int COMBO_TEXT_5 = 4;
	public static final int GOOD_TEXT = 5;
	public static final int BAD_TEXT = 6;
	public static Sprite[][] hitFrames = null;
	private static Vector freeEffects = null;
	private static Vector activeEffects = null;

	/** Loads the hit-effect frame strips and fills the free pool. */
	public static void loadHitEffects() {
		int i;
		// Ten slots are allocated but only kinds 0..6 get frame strips. An effect must use one of
		// those kinds before advance() reads its strip length.
		hitFrames = new Sprite[10][];
		hitFrames[BASIC_TEXT] = new Sprite[4];
		for (i = 0; i < 4; i++) {
			hitFrames[BASIC_TEXT][i] = SpriteLoader.load(("/gameplay/NORMALOBJECTS/HIT/bug_hit_" + (i + 1)) + ".png");
		}
		hitFrames[COMBO_TEXT_2] = new Sprite[1];
		hitFrames[COMBO_TEXT_2][0] = SpriteLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x2.png");
		hitFrames[COMBO_TEXT_3] = new Sprite[1];
		hitFrames[COMBO_TEXT_3][0] = SpriteLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x3.png");
		hitFrames[COMBO_TEXT_4] = new Sprite[1];
		hitFrames[COMBO_TEXT_4][0] = SpriteLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x4.png");
		hitFrames[COMBO_TEXT_5] = new Sprite[1];
		hitFrames[COMBO_TEXT_5][0] = SpriteLoader.load("/gameplay/NORMALOBJECTS/HIT/hud_combo_x5.png");
		hitFrames[GOOD_TEXT] = new Sprite[1];
		hitFrames[GOOD_TEXT][0] = SpriteLoader.load("/gameplay/NORMALOBJECTS/HIT/good.png");
		hitFrames[BAD_TEXT] = new Sprite[1];
		hitFrames[BAD_TEXT][0] = SpriteLoader.load("/gameplay/NORMALOBJECTS/HIT/bad.png");
		freeEffects = new Vector();
		activeEffects = new Vector();
		// A fixed pool of 32 effects is allocated up front; all start inactive with elapsed -1.
		for (i = 0; i < 32; i++) {
			HitEffectPool newEff = new HitEffectPool();
			freeEffects.addElement(newEff);
		}
	}

	/** Returns every active effect to the free pool. */
	public static void recycleAll() {
		// recycleAll(), advance() and draw() all need loadHitEffects() to have run first, or the
		// lists are null.
		if (activeEffects.size() > 0) {
			for (int i = activeEffects.size() - 1; i >= 0; i--) {
				freeEffects.addElement(activeEffects.elementAt(i));
			}
			activeEffects.removeAllElements();
		}
	}

	/** Advances all active animations by {@code deltaMs} and recycles finished ones. */
	public static void advance(int deltaMs) {
		// Iterates backwards so that removeElementAt(i) does not skip the element that shifts into
		// slot i.
		for (int i = activeEffects.size() - 1; i >= 0; i--) {
			HitEffectPool eff = (HitEffectPool) activeEffects.elementAt(i);
			eff.elapsed += deltaMs;
			// Once past the duration, -1 marks the effect finished; it is moved to the free pool
			// at the end of this pass.
			if (eff.elapsed > eff.duration) {
				eff.elapsed = -1;
			}
			// ease-out progress: 1 - (1 - t)^4
			float t = (float) eff.elapsed / eff.duration;
			t = 1.0f - t;
			t = (t * t) * (t * t);
			t = 1.0f - t;
			int frames = hitFrames[eff.kind].length;
			eff.frame = (int) (frames * t);
			// When elapsed equals the duration, t is 1 and the frame count wraps back to frame 0.
			eff.frame = eff.frame % frames;
			if (eff.elapsed < 0) {
				activeEffects.removeElementAt(i);
				freeEffects.addElement(eff);
			}
		}
	}

	/** Draws every active effect animation. */
	public static void draw() {
		HitEffectPool eff;
		for (int i = activeEffects.size() - 1; i >= 0; i--) {
			eff = (HitEffectPool) activeEffects.elementAt(i);
			// Only live effects are drawn. Each one is drawn at board point (0,0), shifted by the
			// screen offset.
			if (eff.elapsed >= 0) {
				GameRenderer.drawHitEffect(eff, 0.0f, 0.0f);
			}
		}
	}
}

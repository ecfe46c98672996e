package dormerix.graphics;

/**
 * Reads sprites for the game scene.
 */
public final class SpriteLoader {

    /** The sprite at {@code path}, read now; null where there is no such resource. */
    public static Sprite load(String path) {
        if (SpriteLoader.class.getResource(path) == null) {
            return null;
        }
        Sprite sprite = new Sprite(path);
        sprite.ensureLoaded();
        return sprite;
    }

    public static Sprite loadBackground(String path) {
        return load(path);
    }
}

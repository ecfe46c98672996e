package dormerix.graphics;

/**
 * Reads images for the menus and the HUD.
 */
public final class ImageLoader {

    /** The image at {@code path}, read now; null where there is no such resource. */
    public static Image load(String path) {
        return SpriteLoader.load(path);
    }
}

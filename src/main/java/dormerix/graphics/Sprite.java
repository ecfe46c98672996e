package dormerix.graphics;

/**
 * An image drawn by the game scene.
 */
public final class Sprite extends Image {

    public Sprite(String path) {
        super(path);
    }
}

package dormerix.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * A PNG from the classpath, read the first time it is needed.
 */
public class Image {

    private final String path;
    BufferedImage pixels;

    public Image(String path) {
        this.path = path;
    }

    /** Reads the PNG if it has not been read yet. */
    public final void ensureLoaded() {
        if (pixels != null) {
            return;
        }
        try (InputStream in = Image.class.getResourceAsStream(path)) {
            pixels = ImageIO.read(in);
        } catch (IOException ex) {
            throw new IllegalStateException("cannot read " + path, ex);
        }
    }

    public final int getWidth() {
        ensureLoaded();
        return pixels.getWidth();
    }

    public final int getHeight() {
        ensureLoaded();
        return pixels.getHeight();
    }
}

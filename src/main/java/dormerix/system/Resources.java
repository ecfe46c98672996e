package dormerix.system;

import dormerix.graphics.Image;

/**
 * The menus' shared images, read when first needed or by {@code Engine.loadResources()}.
 */
public final class Resources {

    /** Background strips, as high as the screen. */
    public static final Image[] tiles = {new Image("/menu/tile_0.png"), new Image("/menu/tile_1.png")};
    public static final Image header = new Image("/menu/header.png");
    public static final Image backgroundTile = new Image("/menu/background_tile.png");
    public static final Image okIcon = new Image("/menu/ok.png");
    public static final Image okIconSelected = new Image("/menu/ok_s.png");
    public static final Image cancelIcon = new Image("/menu/cancel.png");
    public static final Image cancelIconSelected = new Image("/menu/cancel_s.png");
    public static final Image backIcon = new Image("/menu/back.png");
    public static final Image backIconSelected = new Image("/menu/back_s.png");
    public static final Image pauseIcon = new Image("/menu/pause.png");
}

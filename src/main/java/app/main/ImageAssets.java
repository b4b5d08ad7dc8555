/*
 * Fills the static menu art fields from resources under /menu through ImageLoader.load, which logs
 * and returns null for a file it cannot read, so any field may be null after load and every field
 * is null before it runs. Chained assignments give several names one shared Image object rather
 * than copies, so unloading or disposing it through one name affects every alias. Calling load
 * again replaces each field with a newly loaded object.
 */
package app.main;

import app.gfx.Image;
import app.gfx.ImageLoader;

/**
 * The menu art: the shared background, the tile along the bottom edge, the title logo and the
 * soft key plates and icons. Several names share one picture.
 */
public final class ImageAssets {
    public static Image background;
    public static Image tile;
    public static Image titleLogo;
    public static Image icon;
    public static Image softLeft;
    public static Image softRight;
    public static Image softCenter;
    public static Image softLeftFocused;
    public static Image softRightFocused;
    public static Image softCenterFocused;
    /**
     * The upper-case soft key names are set in load as aliases of softLeft, softLeftFocused,
     * softRight and softRightFocused.
     */
    public static Image SOFT_LEFT;
    public static Image SOFT_LEFT_PRESSED;
    public static Image SOFT_RIGHT;
    public static Image SOFT_RIGHT_PRESSED;
    public static Image okLeft;
    public static Image okRight;
    public static Image yesLeft;
    public static Image yesRight;
    public static Image hudLeft;
    public static Image hudRight;
    public static Image altLeft;
    public static Image altRight;
    public static Image SCROLL_UP;
    public static Image SCROLL_DOWN;

    public static void load() {
        background = ImageLoader.load("/menu/background.png");
        tile = ImageLoader.load("/menu/tile.png");
        titleLogo = ImageLoader.load("/menu/title.png");
        icon = ImageLoader.load("/menu/icon.png");
        softLeft = SOFT_LEFT = ImageLoader.load("/menu/softkey_left.png");
        softRight = SOFT_RIGHT = ImageLoader.load("/menu/softkey_right.png");
        softCenter = ImageLoader.load("/menu/softkey_center.png");
        softLeftFocused = SOFT_LEFT_PRESSED = ImageLoader.load("/menu/softkey_left_f.png");
        softRightFocused = SOFT_RIGHT_PRESSED = ImageLoader.load("/menu/softkey_right_f.png");
        softCenterFocused = ImageLoader.load("/menu/softkey_center_f.png");
        // One ok picture serves the ok, yes and alt left icons, and one back picture serves the
        // three right icons.
        okLeft = yesLeft = altLeft = ImageLoader.load("/menu/icon_ok.png");
        okRight = yesRight = altRight = ImageLoader.load("/menu/icon_back.png");
        hudLeft = ImageLoader.load("/menu/icon_menu.png");
        hudRight = ImageLoader.load("/menu/icon_pause.png");
        SCROLL_UP = ImageLoader.load("/menu/icon_up.png");
        SCROLL_DOWN = ImageLoader.load("/menu/icon_down.png");
    }
}

package app.gfx;

import app.core.Logger;

/**
 * Loads pictures from the resources. A missing or broken file gives null, which every draw call
 * skips.
 */
public final class ImageLoader {
    public static Image load(String path) {
        try {
            return new Image(javax.microedition.lcdui.Image.createImage(path));
        } catch (Exception e) {
            Logger.log(8, "Image not loaded: " + path);
            return null;
        }
    }

    /**
     * The name the brick game loads its pictures by: the same as load.
     */
    public static Image loadImage(String path) {
        return load(path);
    }

    public static void unload(Image image) {
        if (image != null) {
            image.dispose();
            image.image = null;
        }
    }
}

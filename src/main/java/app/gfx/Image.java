package app.gfx;

/**
 * A loaded picture. drawQuad asks for it at other sizes; each size is scaled once and kept until
 * dispose.
 */
public final class Image {
    javax.microedition.lcdui.Image image;
    private javax.microedition.lcdui.Image scaled;

    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    public int getWidth() {
        return this.image == null ? 0 : this.image.getWidth();
    }

    public int getHeight() {
        return this.image == null ? 0 : this.image.getHeight();
    }

    /**
     * Drops the scaled copy, so the next draw at another size scales again.
     */
    public void dispose() {
        this.scaled = null;
    }

    javax.microedition.lcdui.Image scaledTo(int width, int height) {
        if (width <= 0 || height <= 0 || this.image == null) {
            return null;
        }
        if (width == this.image.getWidth() && height == this.image.getHeight()) {
            return this.image;
        }
        if (this.scaled == null || this.scaled.getWidth() != width || this.scaled.getHeight() != height) {
            int sw = this.image.getWidth();
            int sh = this.image.getHeight();
            int[] source = new int[sw * sh];
            this.image.getRGB(source, 0, sw, 0, 0, sw, sh);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = source[(y * sh / height) * sw + x * sw / width];
                }
            }
            this.scaled = javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, true);
        }
        return this.scaled;
    }
}

package app.gfx;

import javax.microedition.lcdui.Graphics;

/**
 * Static drawing on the game canvas's Graphics, set once by the MIDlet.
 */
public final class Graphics2 {
    private static Graphics graphics;
    public static int textColor = 0xffffff;

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    public static Graphics getGraphics() {
        return graphics;
    }

    public static void setColor(int color) {
        if (graphics != null) {
            graphics.setColor(color);
        }
    }

    public static void fillRect(int x, int y, int width, int height) {
        if (graphics != null) {
            graphics.fillRect(x, y, width, height);
        }
    }

    public static void fillColoredRect(int color, int x, int y, int width, int height) {
        setColor(color);
        fillRect(x, y, width, height);
    }

    /**
     * Fills the whole clip with one colour.
     */
    public static void clear(int color) {
        if (graphics != null) {
            graphics.setClip(0, 0, app.core.Game.width, app.core.Game.height);
            fillColoredRect(color, 0, 0, app.core.Game.width, app.core.Game.height);
        }
    }

    public static void drawImage(Image image, int x, int y, int anchor) {
        if (graphics != null && image != null && image.image != null) {
            graphics.drawImage(image.image, x, y, anchor);
        }
    }

    /**
     * Draws the part u0..u1, v0..v1 (0 to 1) of the image with its top left corner at x, y,
     * scaled so that its height runs down to bottom and its width keeps the image's proportions.
     * The angle is not used: pictures are drawn upright.
     */
    public static void drawQuad(Image image, float x, float y, float u0, float v0, float bottom, float u1, float v1, float angle) {
        if (graphics == null || image == null || image.image == null || image.getHeight() == 0) {
            return;
        }
        int height = (int) (bottom - y + 0.5f);
        int width = (int) ((bottom - y) * image.getWidth() / image.getHeight() + 0.5f);
        javax.microedition.lcdui.Image scaled = image.scaledTo(width, height);
        if (scaled == null) {
            return;
        }
        int sx = (int) (u0 * width);
        int sy = (int) (v0 * height);
        int sw = (int) ((u1 - u0) * width);
        int sh = (int) ((v1 - v0) * height);
        if (sw > 0 && sh > 0) {
            graphics.drawRegion(scaled, sx, sy, sw, sh, 0, (int) x, (int) y, Graphics.TOP | Graphics.LEFT);
        }
    }
}

/*
 * Wraps text to the box width less 8 and shows as many lines as fit, at least one. update moves
 * the window of shown lines, and draw paints it either centred or inset 4 pixels from the left.
 */
package app.ui;

import java.util.Vector;

import app.core.Font;
import app.core.Game;

/**
 * Wrapped text in a fixed box. Text longer than the box moves up one line every two seconds and
 * starts again from the top.
 */
public class TextPanel {
    private boolean centered;
    private int x;
    private int y;
    private int width;
    private int height;
    private Vector lines = new Vector();
    private int firstLine = 0;
    private float time = 0.0f;

    public TextPanel(boolean centered, int x, int y, int width, int height) {
        this.centered = centered;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * New text starts again at the top and waits a full two seconds before it moves.
     */
    public void setText(String text) {
        this.lines = Font.split(text, null, this.width - 8, 0);
        this.firstLine = 0;
        this.time = 0.0f;
    }

    public void update(float dt) {
        int visible = Math.max(1, this.height / Game.font.getHeight());
        this.time += dt;
        if (this.lines.size() > visible && this.time > 2.0f) {
            this.time = 0.0f;
            // The window cycles over every start that still fills the box: 7 lines with 5 visible
            // give firstLine 0, 1, 2, then 0 again.
            this.firstLine = (this.firstLine + 1) % (this.lines.size() - visible + 1);
        }
    }

    public void draw() {
        int h = Game.font.getHeight();
        int visible = Math.max(1, this.height / h);
        for (int i = 0; i < visible && this.firstLine + i < this.lines.size(); i++) {
            String line = (String) this.lines.elementAt(this.firstLine + i);
            if (this.centered) {
                Font.drawText(line, this.x + this.width / 2, this.y + i * h, 17, 0);
            } else {
                Font.drawText(line, this.x + 4, this.y + i * h, 20, 0);
            }
        }
    }
}

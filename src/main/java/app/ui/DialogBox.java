/*
 * Shows wrapped, scrollable text. setText splits it with Font.split to the box width less 8 and
 * resets the scroll. Keys and drags move scrollTargetY through scrollBy, and paintContent draws
 * the lines offset by scrollY inside a clip inset 4 pixels at the top and bottom. select and
 * goBack only set finished, so the base screen flow switches to previousScreen, or to no screen
 * when that is null.
 */
package app.ui;

import java.util.Vector;

import app.core.Font;
import app.core.Game;
import app.core.PointerEvent;
import app.gfx.Graphics2;

/**
 * A box of text in menuX, menuY, menuWidth, menuHeight. Lines break at '\u00ff' (and at the
 * separator setText is given) and wrap to the box; up and down scroll by scrollLines lines (one
 * when 0), a drag scrolls by pixels. Either soft key closes it unless a screen overrides them.
 */
public class DialogBox extends GameScreen {
    public String text = null;
    private Vector lines = new Vector();
    private boolean lineScroll;
    private int scrollLines;
    private boolean dialogMode;
    private int dragY = -1;

    public DialogBox(int x, int y, int width, int height, boolean lineScroll, int scrollLines, boolean dialogMode, GameScreen previousScreen) {
        this.menuX = x;
        this.menuY = y;
        this.menuWidth = width;
        this.menuHeight = height;
        this.lineScroll = lineScroll;
        this.scrollLines = scrollLines;
        this.dialogMode = dialogMode;
        this.returnScreen = previousScreen;
    }

    public DialogBox(int x, int y, int width, int height, boolean dialogMode) {
        this(x, y, width, height, true, 1, dialogMode, null);
    }

    public DialogBox(int x, int y, int width, int height, boolean lineScroll, GameScreen previousScreen) {
        this(x, y, width, height, lineScroll, 1, true, previousScreen);
    }

    public void setText(String text) {
        setText(text, null);
    }

    public void setText(String text, String separator) {
        this.text = text;
        this.lines = Font.split(text, separator, this.menuWidth - 8, 0);
        resetScroll();
    }

    /**
     * This is how far the wrapped text runs past the inner height, and it is never negative: 10
     * lines of a 16-pixel font in a 120-pixel box give 160 - 112 = 48.
     */
    private int maxScroll() {
        return Math.max(0, this.lines.size() * Game.font.getHeight() - (this.menuHeight - 8));
    }

    private void scrollBy(int pixels) {
        this.scrollTargetY = Math.max(0, Math.min(maxScroll(), this.scrollTargetY + pixels));
        // With lineScroll set, the base update eases scrollY toward the target at 200 pixels a
        // second; otherwise the view jumps at once.
        if (!this.lineScroll) {
            this.scrollY = this.scrollTargetY;
        }
    }

    public boolean handleKey(int key) {
        // A scrollLines of 0 or less still scrolls by one line.
        int step = Game.font.getHeight() * Math.max(1, this.scrollLines);
        int action = Game.action(key);
        if (action == Game.UP) {
            scrollBy(-step);
            return true;
        }
        if (action == Game.DOWN) {
            scrollBy(step);
            return true;
        }
        return super.handleKey(key);
    }

    public boolean select() {
        return goBack();
    }

    public boolean goBack() {
        this.finished = true;
        return true;
    }

    protected void paintContent() {
        if (this.dialogMode) {
            Graphics2.fillColoredRect(0x203040, this.menuX, this.menuY, this.menuWidth, this.menuHeight);
        }
        javax.microedition.lcdui.Graphics g = Graphics2.getGraphics();
        // The clip keeps partly visible lines out of the 4-pixel margins; it is reset to the whole
        // screen afterwards so later layers draw unclipped.
        g.setClip(this.menuX, this.menuY + 4, this.menuWidth, this.menuHeight - 8);
        int h = Game.font.getHeight();
        for (int i = 0; i < this.lines.size(); i++) {
            int y = this.menuY + 4 + i * h - this.scrollY;
            if (y + h > this.menuY && y < this.menuY + this.menuHeight) {
                Font.drawText((String) this.lines.elementAt(i), this.menuX + this.menuWidth / 2, y, 17, 0);
            }
        }
        g.setClip(0, 0, Game.width, Game.height);
    }

    public boolean onPointerPressed(PointerEvent e) {
        // Dragging up by 10 pixels scrolls the text 10 pixels further down; dragY tracks the last
        // pointer y, so each event scrolls by its own change.
        if (e.dragged && this.dragY >= 0) {
            scrollBy(this.dragY - e.y);
            this.dragY = e.y;
            return true;
        }
        this.dragY = e.y;
        return super.onPointerPressed(e);
    }

    public boolean onPointerReleased(PointerEvent e) {
        // Forgetting the last y makes the next press start a fresh drag instead of jumping.
        this.dragY = -1;
        return super.onPointerReleased(e);
    }
}

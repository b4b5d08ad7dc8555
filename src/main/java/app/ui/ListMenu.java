package app.ui;

import java.util.Vector;

import app.core.Font;
import app.core.Game;
import app.core.PointerEvent;
import app.gfx.Graphics2;

/**
 * A list of text items in the area menuX, menuY, menuWidth, menuHeight (set by layout). Up and down
 * move the selection, fire and the left soft key call select. A tap on an item arrives as
 * handleCommand(1000 + index): held while the pointer is down, not held on release.
 */
public class ListMenu extends GameScreen {
    private Vector items = new Vector();
    public int selectedIndex = 0;

    public ListMenu() {
        this.menuY = Game.height / 4;
        this.menuHeight = Game.height - this.menuY - Game.font.getHeight() * 2;
    }

    public void addItem(String text) {
        this.items.addElement(text);
    }

    /**
     * Empties the list for a rebuild; the selection stays where it was.
     */
    public void clearItems() {
        this.items.removeAllElements();
    }

    public void resetSelection() {
        this.selectedIndex = 0;
    }

    public void onItemSelected(int item) {
    }

    public boolean select() {
        onItemSelected(this.selectedIndex);
        return true;
    }

    public boolean handleCommand(int command, boolean held) {
        if (command < 1000) {
            return false;
        }
        if (held) {
            this.selectedIndex = command - 1000;
        } else {
            onItemSelected(command - 1000);
        }
        return true;
    }

    public boolean handleKey(int key) {
        int count = this.items.size();
        int action = Game.action(key);
        if (count > 0 && action == Game.UP) {
            this.selectedIndex = (this.selectedIndex + count - 1) % count;
            return true;
        }
        if (count > 0 && action == Game.DOWN) {
            this.selectedIndex = (this.selectedIndex + 1) % count;
            return true;
        }
        if (action == Game.FIRE) {
            return select();
        }
        return false;
    }

    private int itemHeight() {
        return Game.font.getHeight() + 4;
    }

    private int visibleCount() {
        return Math.max(1, this.menuHeight / itemHeight());
    }

    /**
     * The first item shown: the list scrolls so that the selected item stays in the area.
     */
    private int firstVisible() {
        int first = this.selectedIndex - visibleCount() + 1;
        return first < 0 ? 0 : first;
    }

    private int itemAt(int x, int y) {
        if (x < this.menuX || x >= this.menuX + this.menuWidth || y < this.menuY) {
            return -1;
        }
        int row = (y - this.menuY) / itemHeight();
        int index = firstVisible() + row;
        return index < this.items.size() && row < visibleCount() ? index : -1;
    }

    protected void paintContent() {
        int h = itemHeight();
        int visible = visibleCount();
        int first = firstVisible();
        for (int i = first; i < this.items.size() && i < first + visible; i++) {
            int y = this.menuY + (i - first) * h;
            if (i == this.selectedIndex) {
                Graphics2.fillColoredRect(0x2060a0, this.menuX + 4, y, this.menuWidth - 8, h);
            }
            Font.drawText((String) this.items.elementAt(i), this.menuX + this.menuWidth / 2, y + 2, 17, 0);
        }
    }

    public boolean onPointerPressed(PointerEvent e) {
        int index = itemAt(e.x, e.y);
        if (index >= 0) {
            return handleCommand(1000 + index, true);
        }
        return super.onPointerPressed(e);
    }

    public boolean onPointerReleased(PointerEvent e) {
        int index = itemAt(e.x, e.y);
        if (index >= 0 && index == this.selectedIndex) {
            return handleCommand(1000 + index, false);
        }
        return super.onPointerReleased(e);
    }
}

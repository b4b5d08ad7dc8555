package app.ui;

import app.core.Game;
import app.core.KeyEvent;
import app.core.PointerEvent;
import app.gfx.Graphics2;
import app.gfx.Image;

/**
 * Base of every screen, and the screen flow. One screen is current; setScreen names the next one,
 * which takes over at the next frame. A screen that sets finished hands over to the screen set
 * with setReturnTo. Soft keys act on release: left calls select, right calls goBack; other keys go
 * to handleKey.
 */
public class GameScreen {
    private static GameScreen currentScreen = null;
    private static GameScreen nextScreen = null;

    public boolean finished = false;
    public boolean dirty = true;
    public int screenId = 0;
    protected GameScreen returnScreen = null;
    public int menuX = 0;
    public int menuY = 0;
    public int menuWidth = Game.width;
    public int menuHeight = Game.height;
    public int panelHeight = 0;
    public int scrollY = 0;
    public int scrollTargetY = 0;
    private Image leftLabel;
    private Image rightLabel;
    private Image leftIcon;
    private Image rightIcon;
    private boolean leftDown = false;
    private boolean rightDown = false;

    /**
     * The screen that input and setReturnTo reach: the one about to take over, else the one shown.
     */
    public static GameScreen current() {
        return nextScreen != null ? nextScreen : currentScreen;
    }

    /**
     * Shows screen from the next frame on. null drops a switch that is still pending.
     */
    public static void setScreen(GameScreen screen) {
        nextScreen = screen;
    }

    /**
     * Makes the pending screen, or the return screen of a finished one, the current screen.
     */
    public static void switchScreens() {
        GameScreen target = nextScreen;
        if (target == null && currentScreen != null && currentScreen.finished) {
            target = currentScreen.returnScreen;
            if (target == null) {
                currentScreen.hide();
                currentScreen = null;
                return;
            }
        }
        if (target == null) {
            return;
        }
        nextScreen = null;
        if (currentScreen != null && currentScreen != target) {
            currentScreen.hide();
        }
        currentScreen = target;
        target.finished = false;
        target.layout();
    }

    public void setReturnTo(GameScreen screen) {
        this.returnScreen = screen;
    }

    public GameScreen getReturnTo() {
        return this.returnScreen;
    }

    public void setSoftKeys(Image leftLabel, Image rightLabel, Image leftIcon, Image rightIcon) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public void layout() {
    }

    public void update(float dt) {
        if (this.scrollY < this.scrollTargetY) {
            this.scrollY = Math.min(this.scrollTargetY, this.scrollY + Math.max(1, (int) (dt * 200)));
        } else if (this.scrollY > this.scrollTargetY) {
            this.scrollY = Math.max(this.scrollTargetY, this.scrollY - Math.max(1, (int) (dt * 200)));
        }
    }

    public void resetScroll() {
        this.scrollY = 0;
        this.scrollTargetY = 0;
    }

    /**
     * Background layer of a frame.
     */
    public void paint() {
    }

    /**
     * Content drawn by list and text screens between paint and draw.
     */
    protected void paintContent() {
    }

    /**
     * Top layer of a frame.
     */
    public void draw() {
    }

    public void hide() {
    }

    public final void paintFrame() {
        paint();
        paintContent();
        draw();
        int y = Game.height;
        drawSoftKey(this.leftLabel, this.leftIcon, 0, y, 36, this.leftDown);
        drawSoftKey(this.rightLabel, this.rightIcon, Game.width, y, 40, this.rightDown);
    }

    private void drawSoftKey(Image label, Image icon, int x, int y, int anchor, boolean down) {
        int shift = down ? 1 : 0;
        Graphics2.drawImage(label, x, y + shift, anchor);
        Graphics2.drawImage(icon, x, y + shift, anchor);
    }

    /**
     * Keys come here twice: isHeld on the way down, then not held on release.
     */
    public boolean handleKeyEvent(PointerEvent e) {
        if (!e.isHeld) {
            closeOverlay();
            if (e.key == Game.softKeyLeft) {
                return select();
            }
            if (e.key == Game.softKeyRight) {
                return goBack();
            }
            return handleKey(e.key);
        } else if (e.key == Game.softKeyLeft) {
            return onAccept();
        } else if (e.key == Game.softKeyRight) {
            return onCancel();
        }
        return false;
    }

    /**
     * A key press before handleKeyEvent sees it; true keeps it from going further.
     */
    public boolean onKeyPressed(KeyEvent e) {
        return false;
    }

    /**
     * A released key other than a soft key. Fire counts as onAction.
     */
    public boolean handleKey(int key) {
        if (Game.action(key) == Game.FIRE) {
            return onAction();
        }
        return false;
    }

    public boolean select() {
        return false;
    }

    public boolean goBack() {
        return false;
    }

    public boolean onAction() {
        return select();
    }

    /**
     * The left soft key is down.
     */
    public boolean onAccept() {
        this.leftDown = true;
        return true;
    }

    /**
     * The right soft key is down.
     */
    public boolean onCancel() {
        this.rightDown = true;
        return true;
    }

    public void closeOverlay() {
        this.leftDown = false;
        this.rightDown = false;
    }

    /**
     * Pointer press or drag. The soft key corners act like the soft keys.
     */
    public boolean onPointerPressed(PointerEvent e) {
        if (softKeyAt(e.x, e.y) < 0) {
            return onAccept();
        }
        if (softKeyAt(e.x, e.y) > 0) {
            return onCancel();
        }
        return false;
    }

    public boolean onPointerReleased(PointerEvent e) {
        int key = softKeyAt(e.x, e.y);
        closeOverlay();
        if (key < 0) {
            return select();
        }
        if (key > 0) {
            return goBack();
        }
        return false;
    }

    private int softKeyAt(int x, int y) {
        int size = Game.font.getHeight() * 2;
        if (y < Game.height - size) {
            return 0;
        }
        if (x < size * 2 && (this.leftLabel != null || this.leftIcon != null)) {
            return -1;
        }
        if (x > Game.width - size * 2 && (this.rightLabel != null || this.rightIcon != null)) {
            return 1;
        }
        return 0;
    }
}

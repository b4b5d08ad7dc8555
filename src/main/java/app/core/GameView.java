/*
 * Serves as the full-screen canvas: it forwards key and pointer input to Game, pauses and resumes
 * the game and its music as the platform hides and shows it, and exposes its buffer graphics and
 * flush for drawing. The static hidden flag it sets is what GameMidlet.startApp checks before
 * restarting anything.
 */
package app.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import app.ui.GameScreen;

public class GameView extends GameCanvas {
    public boolean firstShow = true;
    public boolean visible = true;
    public static boolean hidden = false;

    public GameView() {
        // Passing false keeps key events flowing to keyPressed and keyReleased instead of
        // suppressing them.
        super(false);
        setFullScreenMode(false);
        setFullScreenMode(true);
        Game.hasPointer = hasPointerEvents();
        Game.hasPointer = false;
    }

    protected void hideNotify() {
        Logger.log(1, "GameCanvas::hideNotify()");
        this.visible = false;
        if (!(Game.state == 3 || GameScreen.current() == null || GameScreen.current().screenId != 1001)) {
            Logger.log(16, "Entering inGameMenu to resume game.");
            Game.openPauseMenu();
        }
        Game.pause();
        if (Game.sound != null) {
            Game.sound.pauseMusic();
        }
        hidden = true;
    }

    protected void showNotify() {
        this.visible = true;
        // Music is resumed on every show except the first; firstShow is cleared at the end of the
        // first call.
        if (!(Game.sound == null || this.firstShow)) {
            Game.sound.resumeMusic();
        }
        Game.resume();
        this.firstShow = false;
    }

    public final int getScreenHeight() {
        return getHeight();
    }

    public final int getScreenWidth() {
        return getWidth();
    }

    public final Graphics getCanvasGraphics() {
        // The returned Graphics draws into the off-screen buffer; flushBuffer copies it to the
        // display.
        return getGraphics();
    }

    public final void flushBuffer() {
        super.flushGraphics();
    }

    public int getGameAction(int keyCode) {
        return super.getGameAction(keyCode);
    }

    public boolean isShown() {
        return super.isShown();
    }

    protected void keyPressed(int keyCode) {
        Game.keyPressed(keyCode);
    }

    protected void keyReleased(int keyCode) {
        Game.keyReleased(keyCode);
    }

    protected void pointerPressed(int x, int y) {
        // Pointer phases reach Game.pointer as 0 for press, 1 for drag and 2 for release.
        Game.pointer(0, x, y);
    }

    protected void pointerDragged(int x, int y) {
        Game.pointer(1, x, y);
    }

    protected void pointerReleased(int x, int y) {
        Game.pointer(2, x, y);
    }
}

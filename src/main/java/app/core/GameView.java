package app.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import engine.Game;
import engine.Logger;
import ui.Display2;

/**
 * Full-screen canvas whose show and hide callbacks pause and resume both the game and its music.
 */
public class GameView extends GameCanvas {
    public boolean firstShow = true;
    public boolean visible = true;
    public static boolean hidden = false;

    public GameView() {
        super(false);
        setFullScreenMode(false);
        setFullScreenMode(true);
        Game.hasPointer = hasPointerEvents();
        Game.hasPointer = false;
    }

    protected void hideNotify() {
        Logger.log(1, "GameCanvas::hideNotify()");
        this.visible = false;
        if (!(Game.state == 3 || Display2.getCurrent() == null || Display2.getCurrent().screenId != 1001)) {
            Logger.log(16, "Entering inGameMenu to resume game.");
            Game.openPauseMenu();
        }
        Game.pause();
        if (Game.sound != null) {
            Game.sound.pauseMusic();
        }
        // Stays true after this point. GameMidlet.startApp checks it to skip restarting.
        hidden = true;
    }

    protected void showNotify() {
        this.visible = true;
        // Music is resumed on every show except the first, because nothing has been paused before
        // the first show.
        if (!(Game.sound == null || this.firstShow)) {
            Game.sound.resumeMusic();
        }
        // Runs on every show, including the first.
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
}

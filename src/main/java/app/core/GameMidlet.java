/*
 * Acts as the MIDlet entry point: the constructor builds the shared GameView canvas, and startApp
 * sizes Game from that canvas, binds drawing to its buffer, shows it and starts a thread whose run
 * loop calls Game.tick about every 20 ms until Game.running goes false. pauseApp does the same
 * work as the canvas's hideNotify: it pauses the game, opens the pause menu when the game is on
 * the right screen, and pauses music. The property getters read JAD attributes through
 * BundleManager.rewriteJadParam2 and fall back to the given default.
 */
package app.core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import app.gfx.Graphics2;
import app.ui.GameScreen;
import unnamed.BundleManager;

public class GameMidlet extends MIDlet implements Runnable {
    /**
     * Set by the constructor and cleared when the run loop ends, so getInstance returns null after
     * the game has quit.
     */
    private static GameMidlet instance = null;
    public static GameView state = null;
    /**
     * Nothing in the program grants a licence, so it runs unlicensed.
     */
    public boolean isLicensed = false;

    public GameMidlet() {
        instance = this;
        state = new GameView();
        getStringProperty("MIDlet-Version", "1.0.0");
    }

    public static GameMidlet getInstance() {
        return instance;
    }

    public void startApp() {
        // After pauseApp or hideNotify has set hidden, startApp only clears Game.paused. It
        // neither restarts the game nor starts a second loop thread.
        if (GameView.hidden) {
            Game.paused = false;
            return;
        }
        try {
            Game.width = state.getScreenWidth();
            Game.height = state.getScreenHeight();
            // When rotated, width and height are swapped; for example a 240x320 canvas yields
            // Game.width 320 and Game.height 240.
            if (Game.isRotated()) {
                Game.height = state.getScreenWidth();
                Game.width = state.getScreenHeight();
            }
            // From here on Graphics2 draws into the canvas's off-screen buffer, and nothing
            // appears until the canvas flushes it.
            Graphics2.setGraphics(state.getCanvasGraphics());
            Display.getDisplay(this).setCurrent(state);
            Game.start();
            new Thread(this).start();
        } catch (Exception e) {
            Logger.log(4, "startApp failed!");
        }
    }

    public void pauseApp() {
        GameView.hidden = true;
        try {
            System.out.println("               !!!!!!11pauseApp() ");
            Game.pause();
        } catch (Exception e) {
            Logger.log(4, "pauseApp failed!");
        }
        Logger.log(1, "GameCanvas::hideNotify()");
        state.visible = false;
        // The pause menu opens only when Game.state is not 3 and the current screen's id is 1001.
        if (Game.state != 3 && GameScreen.current() != null && GameScreen.current().screenId == 1001) {
            Logger.log(16, "Entering inGameMenu to resume game.");
            Game.openPauseMenu();
        }
        if (Game.sound != null) {
            Game.sound.pauseMusic();
        }
        GameView.hidden = true;
    }

    public void destroyApp(boolean unconditional) {
        try {
            Game.shutdown();
        } catch (Exception e) {
            Logger.log(4, "destroyApp failed!");
        }
    }

    /**
     * Only the exact string "true" gives true, and any other present value gives false; the
     * default applies only when the key is absent. For example "TRUE" yields false, and a missing
     * key with default true yields true.
     */
    public final boolean getBooleanProperty(String key, boolean defaultValue) {
        String value = getProperty(key);
        if (value == null || value.compareTo("true") != 0) {
            return value == null && defaultValue;
        }
        return true;
    }

    public final int getIntProperty(String key, int defaultValue) {
        String value = getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        // A non-numeric value makes parseInt throw NumberFormatException to the caller; the
        // default is used only for an absent key.
        return Integer.parseInt(value);
    }

    public final String getStringProperty(String key, String defaultValue) {
        String value = getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Returns null both when the attribute is missing and when the lookup throws, so the typed
     * getters fall back to their defaults; only the thrown case is logged.
     */
    private String getProperty(String key) {
        try {
            return getAppProperty(BundleManager.rewriteJadParam2(key));
        } catch (Exception e) {
            Logger.log(4, new StringBuffer().append("No ").append(key).append(" property found - using default").toString());
            return null;
        }
    }

    public void run() {
        Logger.log(2, "ApplicationData.run");
        try {
            // An exception from tick or sleep leaves the loop through the catch, so shutdown and
            // notifyDestroyed are then skipped.
            while (Game.running) {
                Game.tick();
                Thread.sleep(20);
            }
            Game.shutdown();
            instance.notifyDestroyed();
            instance = null;
        } catch (Exception e) {
            Logger.log(4, new StringBuffer().append("Exception on update thread!").append(e.getMessage()).toString());
            e.printStackTrace();
            System.out.println(new StringBuffer().append("run: Exception on update thread! ").append(e.getMessage()).toString());
        }
    }
}

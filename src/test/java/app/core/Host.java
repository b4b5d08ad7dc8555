package app.core;

import java.io.File;

import org.microemu.app.Headless;

import app.screens.MainMenu;
import app.ui.GameScreen;

/**
 * Starts the Sudoku MIDlet once in MicroEmulator (file record stores in a fresh home folder) and
 * drives it as a player would: keys and taps go through GameView.
 */
public final class Host {
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;
    public static final int FIRE = -5;
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    private static boolean started = false;

    public static synchronized void start() throws Exception {
        if (!started) {
            File home = new File("target/host-home");
            deleteAll(home);
            home.mkdirs();
            System.setProperty("user.home", home.getAbsolutePath());
            Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "app.core.GameMidlet",
                    "--propertiesjad", "src/main/resources/sudoku.jad"});
            started = true;
        }
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        f.delete();
    }

    /**
     * Starts the host if needed and brings up the main menu, past the start-up screens.
     */
    public static MainMenu mainMenu() throws Exception {
        start();
        waitUntil(new Check() {
            public boolean ok() {
                return Game.texts != null && app.main.ImageAssets.background != null;
            }
        });
        app.game.GameState.active = false;
        Game.state = 3;
        GameScreen.setScreen(new MainMenu());
        return (MainMenu) await(MainMenu.class);
    }

    /**
     * From the main menu into play of easy puzzle stage, with or without the tutorial over it.
     */
    public static void play(int stage, boolean tutorial) throws Exception {
        mainMenu();
        app.game.GameState.variant = 0;
        app.game.GameState.mode = 0;
        app.game.GameState.stage = stage;
        app.game.Career.lastPlayed = 0;
        app.game.Career.showTutorial = tutorial;
        GameScreen.setScreen(new app.screens.LoadingScreen());
        await(tutorial ? app.screens.TutorialScreen.class : app.screens.GameHud.class);
        waitUntil(new Check() {
            public boolean ok() {
                return Game.state == 4;
            }
        });
    }

    public interface Check {
        boolean ok();
    }

    public static void waitUntil(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; current screen " + GameScreen.current());
            }
            Thread.sleep(10);
        }
    }

    /**
     * Waits until a screen of the type is the current one, then a few frames more.
     */
    public static GameScreen await(final Class type) throws InterruptedException {
        waitUntil(new Check() {
            public boolean ok() {
                return type.isInstance(GameScreen.current());
            }
        });
        Thread.sleep(80);
        return GameScreen.current();
    }

    public static void press(int key) {
        GameMidlet.state.keyPressed(key);
        GameMidlet.state.keyReleased(key);
    }

    public static void tap(int x, int y) {
        GameMidlet.state.pointerPressed(x, y);
        GameMidlet.state.pointerReleased(x, y);
    }
}

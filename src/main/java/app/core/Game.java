package app.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;

import app.game.Achievements;
import app.game.Board;
import app.game.GameEngine;
import app.game.GameState;
import app.main.ImageAssets;
import app.main.Layout;
import app.screens.CheatInput;
import app.screens.GameHud;
import app.screens.LanguageMenu;
import app.screens.MainMenu;
import app.screens.SoundDialog;
import app.screens.SplashScreen;
import app.ui.GameScreen;
import game.AchievementPopup;

/**
 * The running program's static state and its loop: GameMidlet calls start once and then tick on
 * every pass; each tick updates the engine and the current screen and paints a frame. GameView
 * hands key and pointer input here, and it goes on to the current screen. state is 3 in the menus
 * and 4 during play.
 */
public final class Game {
    public static final int UP = Canvas.UP;
    public static final int DOWN = Canvas.DOWN;
    public static final int LEFT = Canvas.LEFT;
    public static final int RIGHT = Canvas.RIGHT;
    public static final int FIRE = Canvas.FIRE;

    public static int width = 176;
    public static int height = 220;
    public static boolean running = false;
    /**
     * Set while the system has the program paused: tick then does nothing.
     */
    public static boolean paused = false;
    public static int state = 3;
    public static boolean hasPointer = false;
    public static int softKeyLeft = -6;
    public static int softKeyRight = -7;
    public static Font font = null;
    public static TextLoader texts = null;
    public static SoundPlayer sound = null;
    public static int savedProgress = 0;
    public static int savedScore = 0;
    public static int fps = 0;
    public static long timerValue = 0L;
    private static Engine engine = null;
    private static long lastTime = 0L;
    private static long clock = 0L;
    private static long timerStart = 0L;
    private static int frames = 0;
    private static long fpsTime = 0L;
    private static int startStep = 0;
    private static GameScreen keyScreen = null;

    public static boolean isRotated() {
        return false;
    }

    public static void start() {
        running = true;
        font = new Font(javax.microedition.lcdui.Font.SIZE_SMALL);
        texts = TextLoader.load("/gameTexts.EEE", OptionsMenu.languageIndex);
        sound = new SoundPlayer();
        Layout.init();
        engine = new GameEngine();
        engine.initialize();
        resetState();
        if (GameScreen.current() == null) {
            GameScreen.setScreen(new SplashScreen());
        }
    }

    /**
     * Loads what the menus and the board need and the stored options, career and achievements.
     * SplashScreen runs it once.
     */
    public static void initGame() {
        OptionsMenu.loadOptions();
        app.game.Career.load();
        Achievements.load();
        ImageAssets.load();
        app.game.Cell.loadImages();
        app.game.NumberButton.loadImages();
        resetState();
    }

    public static void tick() {
        long now = System.currentTimeMillis();
        int dt = (int) (now - lastTime);
        lastTime = now;
        if (paused) {
            return;
        }
        dt = Math.max(0, Math.min(dt, 200));
        clock += dt;
        GameScreen.switchScreens();
        if (state == 4 && engine != null) {
            engine.update(dt);
        }
        GameScreen screen = GameScreen.current();
        if (screen != null) {
            screen.update(dt / 1000.0f);
        }
        GameScreen.switchScreens();
        render();
        frames++;
        if (clock - fpsTime >= 1000L) {
            fps = frames;
            frames = 0;
            fpsTime = clock;
        }
    }

    private static void render() {
        app.gfx.Graphics2.clear(0);
        if (engine != null && GameState.active) {
            engine.draw();
        }
        GameScreen screen = GameScreen.current();
        if (screen != null) {
            screen.paintFrame();
        }
        AchievementPopup.update();
        CheatInput.drawDebug();
        GameMidlet.state.flushBuffer();
    }

    /**
     * Paints a frame at once, as after a load.
     */
    public static void refresh() {
        render();
    }

    /**
     * The next tick starts a new time step, so a long load does not count as game time.
     */
    public static void resetState() {
        lastTime = System.currentTimeMillis();
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
        resetState();
    }

    /**
     * Keeps the game in progress and all progress, stops the sound and ends the loop.
     */
    public static void shutdown() {
        if (GameState.active) {
            Board.saveGame();
        }
        OptionsMenu.saveOptions();
        app.game.Career.save();
        Achievements.save();
        game.Career.save();
        if (sound != null) {
            sound.stopAllSounds();
        }
        running = false;
    }

    /**
     * The game clock in milliseconds: it runs while the loop ticks.
     */
    public static long time() {
        return clock;
    }

    public static void resetTimer() {
        timerStart = clock;
        timerValue = 0L;
    }

    /**
     * timerValue becomes the time since resetTimer.
     */
    public static void stopTimer() {
        timerValue = clock - timerStart;
    }

    public static Font getFont(int index) {
        return font;
    }

    public static Engine getEngine() {
        return engine;
    }

    public static boolean hasMidiSupport() {
        String[] types = Manager.getSupportedContentTypes(null);
        for (int i = 0; types != null && i < types.length; i++) {
            if ("audio/midi".equals(types[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the texts of the chosen language when they are not the loaded ones.
     */
    public static void reloadTexts() {
        if (TextLoader.currentLanguage != OptionsMenu.languageIndex) {
            texts = TextLoader.load("/gameTexts.EEE", OptionsMenu.languageIndex);
        }
    }

    /**
     * The start-up screens after the splash: the language menu, then the sound prompt.
     */
    public static void showNextScreen() {
        if (startStep == 0) {
            GameScreen.setScreen(new LanguageMenu());
        } else {
            GameScreen.setScreen(new SoundDialog("", "", 0, "/menu/sound_ico_", 1, 0L));
        }
        startStep++;
    }

    public static void openMainMenu() {
        GameScreen.setScreen(new MainMenu());
    }

    /**
     * From play: the HUD opens the pause menu.
     */
    public static void openPauseMenu() {
        ((GameHud) GameScreen.current()).openPauseMenu();
    }

    /**
     * After play ends: frees the level and stores the progress.
     */
    public static void releaseGame() {
        GameState.active = false;
        engine.reset();
        app.game.Career.save();
        Achievements.save();
    }

    /**
     * Closes the current screen; with no screen to return to, the program ends.
     */
    public static void popScreen() {
        GameScreen screen = GameScreen.current();
        if (screen != null && screen.getReturnTo() != null) {
            screen.finished = true;
        } else {
            running = false;
        }
    }

    /**
     * Drops a half-made soft key press.
     */
    public static void clearInput() {
        GameScreen screen = GameScreen.current();
        if (screen != null) {
            screen.closeOverlay();
        }
        keyScreen = null;
    }

    /**
     * The game action (UP, DOWN, LEFT, RIGHT, FIRE) of a key code, 0 for none. Digit keys have
     * none, so they stay digits.
     */
    public static int action(int key) {
        if (key >= '0' && key <= '9' || GameMidlet.state == null) {
            return 0;
        }
        try {
            return GameMidlet.state.getGameAction(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void keyPressed(int key) {
        CheatInput.onKey(key);
        GameScreen screen = GameScreen.current();
        keyScreen = screen;
        if (screen == null) {
            return;
        }
        KeyEvent event = new KeyEvent();
        event.action = 1;
        if (!screen.onKeyPressed(event)) {
            screen.handleKeyEvent(keyEvent(key, true));
        }
    }

    /**
     * A release reaches only the screen that had the press.
     */
    public static void keyReleased(int key) {
        GameScreen screen = GameScreen.current();
        if (screen != null && screen == keyScreen) {
            screen.handleKeyEvent(keyEvent(key, false));
        }
        keyScreen = null;
    }

    private static PointerEvent keyEvent(int key, boolean held) {
        PointerEvent event = new PointerEvent();
        event.key = key;
        event.isHeld = held;
        return event;
    }

    /**
     * kind 0 pressed, 1 dragged, 2 released. What the screen does not take goes to the board.
     */
    public static void pointer(int kind, int x, int y) {
        GameScreen screen = GameScreen.current();
        if (screen == null) {
            return;
        }
        PointerEvent event = new PointerEvent();
        event.x = x;
        event.y = y;
        event.pressed = kind == 0;
        event.dragged = kind == 1;
        boolean used = kind == 2 ? screen.onPointerReleased(event) : screen.onPointerPressed(event);
        if (!used && engine != null && GameState.active) {
            KeyEvent touch = new KeyEvent();
            touch.kind = kind;
            touch.x = x;
            touch.y = y;
            engine.handleTouch(touch);
        }
    }
}

/*
 * Central static game state: layout scale and offset, the active and paused flags, and a
 * one-second end-of-game countdown. initLayout sets ImageDrawer's origin. startGame resets Board,
 * Session and the timers and marks the game active. Each update then advances Board and switches
 * screens when the countdown runs out. Nothing updates before startGame sets active.
 */
package app.game;

import app.core.Game;
import app.core.Logger;
import app.ui.GameScreen;
import app.gfx.Graphics2;
import app.gfx.Image;
import app.screens.ResultScreen;
import app.screens.WinScreen;

public final class GameState {
	public static int stage = 1;
	public static int skin = 1;
	public static int mode = 0;
	public static int variant = 0;

	public static LevelLoader board = null;

	private static float offsetX = 0.0f;
	private static float offsetY = 0.0f;
	public static float scale = 1.0f;

	public static boolean paused = false;
	private static int frameDelta = 0;
	private static int elapsedTime = 0;
	private static int frameCount = 0;
	public static float pendingX;
	public static float pendingY;

	public static boolean active = false;

	public static boolean timerRunning = false;
	private static int countdown = 0;
	private static int countdownMode = 0;

	private static Image overlayImage = null;
	private static float fadeLevel = 0.0f;

	public static void initLayout() {
		// sx and sy compare the screen with a 480×800 layout; a 960×1200 screen gives sx 2 and sy
		// 1.5.
		float sx = Game.width / 480.0f;
		float sy = Game.height / 800.0f;
		if (sx < sy) {
			scale = sx;
		} else {
			scale = sy;
		}
		scale = 0.254f;
		// Centres the scaled 480-wide layout horizontally: a width of 480 at scale 0.254 gives
		// (480 - 121.92) / 2 = 179.04.
		offsetX = (Game.width - scale * 480.0f) / 2.0f;
		offsetY = 0.0f;
		ImageDrawer.originX = offsetX;
		ImageDrawer.originY = 0.0f;
		return;
	}

	public static void startGame() {
		Logger.log(16, "Load2 Start");
		Board.reset();
		board.bucketAll(512);
		elapsedTime = 0;
		active = true;
		paused = false;
		frameCount = 0;
		Game.resetState();
		Session.reset();
		timerRunning = false;
		countdown = 0;
		countdownMode = 0;
		Board.start();
		Game.resetState();
		Game.refresh();
		return;
	}

	public static void update(int delta) {
		if (!active)
			return;
		if (paused)
			return;
		frameDelta = delta;
		elapsedTime += frameDelta;
		int dt = frameDelta;
		frameCount++;
		pendingX = 0.0f;
		pendingY = 0.0f;
		Board.advance(dt);
		if (active) {
			// countdown is in milliseconds, so the screen change happens on the first frame where
			// the summed deltas reach 1000.
			if (timerRunning && countdown > 0) {
				countdown -= dt;
				if (countdown <= 0) {
					countdown = 0;
					// Mode 1, from startTimerUp, leads to WinScreen in mode 0 and to ResultScreen
					// otherwise; mode -1 always leads to ResultScreen. setScreen(null) clears the
					// current screen first.
					if (countdownMode > 0) {
						GameScreen.setScreen(null);
						if (mode == 0) {
							GameScreen.setScreen(new WinScreen());
						} else {
							GameScreen.setScreen(new ResultScreen());
						}
					} else {
						GameScreen.setScreen(null);
						GameScreen.setScreen(new ResultScreen());
					}
				}
			}
		}
		return;
	}

	public static void clearScreen() {
		if (!active)
			return;
		Graphics2.clear(8947967);
		return;
	}

	public static void draw() {
		Board.draw();
		return;
	}

	public static void startTimerUp() {
		// Only the first call counts. timerRunning stays true after the countdown fires, so later
		// calls are ignored until startGame clears it.
		if (!timerRunning) {
			timerRunning = true;
			countdown = 1000;
			countdownMode = 1;
		}
		return;
	}

	public static void startTimerDown() {
		if (!timerRunning) {
			timerRunning = true;
			countdown = 1000;
			countdownMode = -1;
		}
		return;
	}
}

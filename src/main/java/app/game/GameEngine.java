/*
 * Engine adapter that loads a level over several loadStage calls and then passes update, draw and
 * touch events to GameState and Board. reset clears the step counter. Each later loadStage call
 * performs the next step: open the resource, parse it into a LevelLoader, lay out the screen,
 * start the game.
 */
package app.game;

import app.core.Engine;
import game.AchievementPopup;
import app.core.Game;
import app.core.KeyEvent;
import app.core.Logger;
import app.core.RandomUtil;
import app.ui.GameScreen;
import app.screens.GameHud;
import app.screens.TutorialScreen;
import java.io.DataInputStream;
import java.io.InputStream;

public final class GameEngine extends Engine {
	private DataInputStream input = null;
	private int loadStep = 0;

	public GameEngine() {
		return;
	}

	public final int initialize() {
		AchievementPopup.loadPopup();
		RandomUtil.reset();
		RandomUtil.seed((int) System.currentTimeMillis() % 1000);
		return 1;
	}

	public final int reset() {
		input = null;
		loadStep = 0;
		return 1;
	}

	public final int loadStage(String path) {
		try {
			// Each call advances one step and returns 1. An exception is logged, returns 0 and
			// leaves loadStep where it was.
			if (loadStep == 0) {
				InputStream resIn = getClass().getResourceAsStream(path);
				if (resIn != null) {
				} else {
					resIn = null;
				}
				// A missing resource still moves on to step 1 but returns 0; step 1 then skips
				// parsing because input is null.
				if (resIn == null) {
					loadStep = 1;
					return 0;
				}
				input = new DataInputStream(resIn);
				loadStep = 1;
			} else if (loadStep == 1) {
				if (input != null) {
					GameState.board = new LevelLoader();
					GameState.board.load(input);
					input.close();
				}
				loadStep = 2;
			} else if (loadStep == 2) {
				GameState.initLayout();
				loadStep = 3;
			} else if (loadStep == 3) {
				GameState.startGame();
				loadStep = 4;
			}
			return 1;
		} catch (Exception ex) {
			Logger.log(16, "Engine " + path + " loading error!!!");
			return 0;
		}
	}

	public final int openMainScreen() {
		// When showTutorial is set, the tutorial screen opens instead of GameHud.
		if (Career.showTutorial) {
			GameScreen.setScreen(new TutorialScreen());
		} else {
			GameScreen.setScreen(new GameHud());
		}
		Game.resetState();
		return 1;
	}

	public final void update(long dt) {
		GameState.update((int) dt);
		return;
	}

	public final void draw() {
		GameState.clearScreen();
		GameState.draw();
		return;
	}

	public final void handleTouch(KeyEvent evt) {
		// Touches are dropped until startGame sets GameState.active. Event kinds 1 and 2 clear
		// pending input before Board sees the event.
		if (!GameState.active)
			return;
		try {
			if (evt.kind == 1) {
				Game.clearInput();
			} else if (evt.kind != 0) {
				if (evt.kind == 2) {
					Game.clearInput();
				}
			}
			Board.handleTouch(evt);
		} catch (Exception ex) {
			Logger.log(8, "Warning: Exception when processing touch commands");
			ex.printStackTrace();
		}
		return;
	}
}

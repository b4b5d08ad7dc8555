/*
 * Plays Sudoku through the MIDlet by key presses and taps: a classic puzzle chosen through the
 * menus and solved to the win screen, a cell and keypad tapped, and a timed round run out.
 * startPlay waits until the HUD shows and play is active.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.core.Game;
import app.core.Host;
import app.screens.DifficultyMenu;
import app.screens.GameHud;
import app.screens.GameModeMenu;
import app.screens.LevelSelectMenu;
import app.screens.ResultScreen;
import app.screens.TimeLimitMenu;
import app.screens.WinScreen;
import app.ui.GameScreen;

/**
 * Playing a Sudoku from the menus to its result, by keys as a player would.
 */
public class PlayTest {
    static int indexOf() {
        for (int i = 0; i < 81; i++) {
            if (Board.cells[i / 9][i % 9] == Cell.selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves the selection by DOWN then RIGHT presses, counting round modulo 9, so it relies on the
     * selection wrapping from the last row or column to the first; row 7 to row 2 takes four
     * DOWNs: 8, 0, 1, 2.
     */
    static void select(int row, int col) {
        int at = indexOf();
        for (int r = at / 9; r != row; r = (r + 1) % 9) {
            Host.press(Host.DOWN);
        }
        for (int c = at % 9; c != col; c = (c + 1) % 9) {
            Host.press(Host.RIGHT);
        }
    }

    static void startPlay() throws Exception {
        Host.await(GameHud.class);
        Host.waitUntil(new Host.Check() {
            public boolean ok() {
                return GameState.active && Game.state == 4;
            }
        });
    }

    @Test
    public void classicPuzzleSolvedByKeysReachesWinScreenWithItsTime() throws Exception {
        Host.mainMenu();
        Career.showTutorial = false;
        Career.lastPlayed = 0;
        Host.press(Host.FIRE);
        Host.await(GameModeMenu.class);
        Host.press(Host.FIRE);
        Host.await(DifficultyMenu.class);
        // The second difficulty and third level must start variant 1, stage 3, whose solution the
        // test rebuilds with makePuzzle(1003, 34).
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Host.await(LevelSelectMenu.class);
        Host.press(Host.DOWN);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        startPlay();
        assertEquals(1, GameState.variant);
        assertEquals(3, GameState.stage);
        int[][] solution = new int[9][9];
        Board.makePuzzle(1003, 34, solution, new int[9][9]);
        for (int i = 0; i < 81; i++) {
            if (!Board.cells[i / 9][i % 9].given) {
                select(i / 9, i % 9);
                // A digit's key code is its character, so '0' plus the digit types it.
                Host.press('0' + solution[i / 9][i % 9]);
            }
        }
        WinScreen win = (WinScreen) Host.await(WinScreen.class);
        // The seconds kept for this stage must agree under index 103 in both record arrays.
        int seconds = Career.recordIds[103];
        assertTrue(seconds >= 0 && seconds == Career.recordValues[103]);
        assertEquals(1, Career.difficultyStats[1]);
        // The left soft key on the win screen goes on to stage 4.
        Host.press(Host.SOFT_LEFT);
        startPlay();
        assertEquals(4, GameState.stage);
    }

    private static void tapAt(float x, float y) {
        // Turns board coordinates into screen pixels with the drawer's origin and scale.
        Host.tap((int) (ImageDrawer.originX + x * GameState.scale), (int) (ImageDrawer.originY + y * GameState.scale));
    }

    @Test
    public void tapsSelectACellAndPressAKeypadButton() throws Exception {
        Host.play(7, false);
        int at = 80;
        while (Board.cells[at / 9][at % 9].given) {
            at--;
        }
        int r = at / 9;
        int c = at % 9;
        // Cells step by 50 with 5 more after every third; for column 8 that is 35 + 400 + 10 =
        // 445.
        tapAt(35 + c * 50 + c / 3 * 5, 60 + r * 50 + r / 3 * 5);
        assertTrue(Cell.selected == Board.cells[r][c]);
        tapAt(120 + 2 * 80, 630);
        assertEquals(8, Cell.selected.value);
    }

    @Test
    public void timedRoundEndsInResultScreenWhenTimeRunsOut() throws Exception {
        Host.mainMenu();
        Career.showTutorial = false;
        GameScreen.setScreen(new TimeLimitMenu());
        Host.await(TimeLimitMenu.class);
        Host.press(Host.FIRE);
        startPlay();
        assertEquals(1, GameState.mode);
        assertEquals(1, Career.modeStats[0]);
        assertEquals(600.0f, Board.remainingTime + Board.elapsedSeconds, 1.0f);
        // Remaining and elapsed time must sum to 600 within a second; setting elapsed to 599.9
        // lets the clock run out, which must zero the remaining time, count no win and set
        // Game.state back to 3.
        Board.elapsedSeconds = 599.9f;
        Host.await(ResultScreen.class);
        assertEquals(0.0f, Board.remainingTime, 0.0f);
        assertEquals(0, Career.difficultyStats[5]);
        assertEquals(3, Game.state);
    }
}

package app.game;

import java.util.Random;

import app.core.Game;
import app.core.KeyEvent;

/**
 * The Sudoku board: 81 cells in a 480x800 layout and the keypad below them (buttons 0 to 8 are the
 * digits 1 to 9, 9 erases, 10 switches notes). Each puzzle number (GameState.variant 0..4 and
 * stage 1..100) always gives the same puzzle, with one solution and fewer givens at harder
 * variants. A solved board or a timed game whose time runs out ends the game through GameState.
 */
public final class Board {
	public static Cell[][] cells = null;
	public static NumberButton[] buttons = null;
	/**
	 * digitMap[d] is how many of digit d are still to be placed.
	 */
	public static int[] digitMap = new int[10];
	/**
	 * Whether the keypad is drawn and takes taps.
	 */
	public static boolean visible = true;
	public static float elapsedSeconds = 0.0f;
	public static float remainingTime = 0.0f;

	private static final int[] GIVENS = { 40, 34, 30, 27, 24 };
	private static final int[] TIME_LIMITS = { 0, 600, 1200, 1800, 3600 };

	private static int[][] solution = new int[9][9];
	private static boolean changed = false;
	private static boolean done = false;
	private static boolean selecting = false;
	private static int focus = 0;
	private static int hints = 0;
	private static NumberButton pressedButton = null;

	private static void build() {
		cells = new Cell[9][9];
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				cells[r][c] = new Cell(35 + c * 50 + (c / 3) * 5, 60 + r * 50 + (r / 3) * 5, r + c, (r * 9 + c) % 4);
			}
		}
		buttons = new NumberButton[11];
		for (int i = 0; i < 9; i++) {
			float x = i < 5 ? 80 + i * 80 : 120 + (i - 5) * 80;
			buttons[i] = new NumberButton(x, i < 5 ? 560 : 630, i + 1);
		}
		buttons[9] = new NumberButton(120, 730, 0);
		buttons[10] = new NumberButton(360, 730, -1);
	}

	/**
	 * Lays out a fresh board with the givens of the current puzzle.
	 */
	public static void reset() {
		if (cells == null) {
			build();
		}
		int[][] givens = new int[9][9];
		makePuzzle(GameState.variant * 1000 + GameState.stage, GIVENS[GameState.variant % 5], solution, givens);
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				Cell cell = cells[r][c];
				cell.given = false;
				cell.locked = false;
				cell.value = 0;
				cell.clearNotes();
				cell.showNotes = false;
				cell.highlighted = false;
				cell.setConflict(false);
				cell.delayTimer = 0.0f;
				if (givens[r][c] > 0) {
					cell.setGiven(givens[r][c], (r * 9 + c) * 0.01f);
				}
			}
		}
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].enabled = true;
			buttons[i].pressed = false;
		}
		Cell.setSelected(cells[4][4]);
		visible = true;
		elapsedSeconds = 0.0f;
		remainingTime = TIME_LIMITS[GameState.mode % 5];
		hints = 3;
		selecting = false;
		done = false;
		changed = true;
	}

	/**
	 * Starts the clock; a kept game of this same puzzle comes back with its entries and time.
	 */
	public static void start() {
		if (Career.lastPlayed > 0 && Career.savedVariant == GameState.variant
				&& Career.savedMode == GameState.mode && Career.currentLevel == GameState.stage) {
			for (int i = 0; i < 81; i++) {
				Cell cell = cells[i / 9][i % 9];
				if (!cell.given) {
					cell.value = Career.cellValues[i];
					cell.locked = Career.cellLocked[i];
					for (int n = 0; n < 10; n++) {
						cell.notes[n] = Career.cellNotes[i * 10 + n];
					}
					cell.showNotes = cell.value == 0 && cell.firstNoteIndex() > 0;
				}
			}
			elapsedSeconds = Career.lastPlayed - 1;
		}
		changed = true;
	}

	/**
	 * Keeps an unfinished game in Career (cells, puzzle number and time) and stores it.
	 */
	public static void saveGame() {
		if (cells == null || done) {
			return;
		}
		for (int i = 0; i < 81; i++) {
			Cell cell = cells[i / 9][i % 9];
			Career.cellValues[i] = cell.value;
			for (int n = 0; n < 10; n++) {
				Career.cellNotes[i * 10 + n] = cell.notes[n];
			}
			Career.cellGiven[i] = cell.given;
			Career.cellLocked[i] = cell.locked;
		}
		Career.savedVariant = GameState.variant;
		Career.savedMode = GameState.mode;
		Career.currentLevel = GameState.stage;
		Career.lastPlayed = (int) elapsedSeconds + 1;
		Career.save();
	}

	public static void notifyChanged() {
		changed = true;
	}

	public static void advance(int dt) {
		if (cells == null || done) {
			return;
		}
		elapsedSeconds += dt / 1000.0f;
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				cells[r][c].tick(dt);
			}
		}
		NumberButton.advanceTime(dt);
		if (GameState.mode > 0) {
			remainingTime = TIME_LIMITS[GameState.mode % 5] - elapsedSeconds;
			if (remainingTime <= 0.0f) {
				remainingTime = 0.0f;
				done = true;
				GameState.startTimerDown();
				return;
			}
		}
		if (changed) {
			changed = false;
			if (check()) {
				done = true;
				GameState.startTimerUp();
			}
		}
	}

	/**
	 * Flags every cell whose value repeats in its row, column or box, marks notes that such a
	 * value rules out, counts the digits left to place and tells whether the board is solved.
	 */
	static boolean check() {
		boolean complete = true;
		for (int d = 0; d < 10; d++) {
			digitMap[d] = 9;
		}
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				Cell cell = cells[r][c];
				int v = cell.showNotes ? 0 : cell.value;
				boolean conflict = false;
				for (int n = 1; n < 10; n++) {
					cell.markedNotes[n] = false;
				}
				for (int i = 0; i < 9; i++) {
					for (int j = 0; j < 9; j++) {
						Cell other = cells[i][j];
						int ov = other.showNotes ? 0 : other.value;
						if (other == cell || ov == 0 || (i != r && j != c && (i / 3 != r / 3 || j / 3 != c / 3))) {
							continue;
						}
						if (ov == v) {
							conflict = true;
						}
						if (cell.showNotes && cell.hasNote(ov)) {
							cell.markedNotes[ov] = true;
						}
					}
				}
				cell.setConflict(conflict);
				if (v == 0 || conflict) {
					complete = false;
				}
				if (v > 0 && digitMap[v] > 0) {
					digitMap[v]--;
				}
			}
		}
		return complete;
	}

	public static boolean isSelecting() {
		return selecting;
	}

	public static void cancelSelection() {
		selecting = false;
		focusButtons();
	}

	public static boolean hasHints() {
		return hints > 0 && !done;
	}

	/**
	 * Puts the right digit in the selected cell or, when that one is right, in the first cell that
	 * is empty or wrong.
	 */
	public static void useHint() {
		if (!hasHints()) {
			return;
		}
		int target = indexOf(Cell.selected);
		for (int i = 0; i < 81 && !needsHint(target); i++) {
			target = i;
		}
		if (needsHint(target)) {
			Cell cell = cells[target / 9][target % 9];
			cell.showNotes = false;
			cell.clearNotes();
			cell.setValue(solution[target / 9][target % 9]);
			Cell.setSelected(cell);
			hints--;
			changed = true;
		}
	}

	private static boolean needsHint(int i) {
		Cell cell = cells[i / 9][i % 9];
		return !cell.given && (cell.showNotes || cell.value != solution[i / 9][i % 9]);
	}

	private static int indexOf(Cell cell) {
		for (int i = 0; i < 81; i++) {
			if (cells[i / 9][i % 9] == cell) {
				return i;
			}
		}
		return 0;
	}

	private static void tap(NumberButton button) {
		if (button.enabled && !Cell.selected.locked && !done) {
			button.onTap();
		}
	}

	private static void focusButtons() {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].small = selecting && i == focus;
		}
	}

	/**
	 * Digits 1 to 9 enter, 0 erases, # switches notes. Arrows move the selected cell; fire moves
	 * the selection to the keypad, where arrows pick a button and fire presses it.
	 */
	public static void handleKey(int key) {
		if (cells == null || done) {
			return;
		}
		if (key >= '1' && key <= '9') {
			tap(buttons[key - '1']);
			return;
		}
		if (key == '0') {
			tap(buttons[9]);
			return;
		}
		if (key == '#') {
			tap(buttons[10]);
			return;
		}
		int action = Game.action(key);
		if (selecting) {
			if (action == Game.LEFT || action == Game.UP) {
				focus = (focus + buttons.length - 1) % buttons.length;
			} else if (action == Game.RIGHT || action == Game.DOWN) {
				focus = (focus + 1) % buttons.length;
			} else if (action == Game.FIRE) {
				tap(buttons[focus]);
				selecting = false;
			}
			focusButtons();
			return;
		}
		int row = indexOf(Cell.selected) / 9;
		int col = indexOf(Cell.selected) % 9;
		if (action == Game.UP) {
			row = (row + 8) % 9;
		} else if (action == Game.DOWN) {
			row = (row + 1) % 9;
		} else if (action == Game.LEFT) {
			col = (col + 8) % 9;
		} else if (action == Game.RIGHT) {
			col = (col + 1) % 9;
		} else if (action == Game.FIRE && visible) {
			selecting = true;
			focusButtons();
		}
		Cell.setSelected(cells[row][col]);
	}

	/**
	 * A press on a cell selects it; a button is pressed on the way down and acts when released
	 * over it.
	 */
	public static void handleTouch(KeyEvent evt) {
		if (cells == null || done) {
			return;
		}
		int x = (int) ((evt.x - ImageDrawer.originX) / GameState.scale);
		int y = (int) ((evt.y - ImageDrawer.originY) / GameState.scale);
		if (evt.kind == 0) {
			for (int i = 0; i < buttons.length && visible; i++) {
				if (buttons[i].enabled && buttons[i].hitTest(x, y)) {
					pressedButton = buttons[i];
					pressedButton.pressed = true;
					return;
				}
			}
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (cells[r][c].hitTest(x, y)) {
						Cell.setSelected(cells[r][c]);
						selecting = false;
						focusButtons();
					}
				}
			}
		} else if (evt.kind == 2 && pressedButton != null) {
			NumberButton button = pressedButton;
			pressedButton = null;
			button.pressed = false;
			if (button.hitTest(x, y)) {
				tap(button);
			}
		}
	}

	/**
	 * Paints the board: the cells, the selection frame and, while visible, the keypad.
	 */
	public static void draw() {
		if (cells == null) {
			return;
		}
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				cells[r][c].draw();
			}
		}
		Cell.drawSelectionFrame();
		for (int i = 0; i < buttons.length && visible; i++) {
			buttons[i].draw();
		}
	}

	/**
	 * Fills solution with the puzzle's grid and givens with the cells shown at the start: a base
	 * grid shuffled by digits, rows and columns from the puzzle's number, then cells taken away in
	 * an order from the same number while one solution is left, down to givenCount.
	 */
	static void makePuzzle(int number, int givenCount, int[][] solution, int[][] givens) {
		Random random = new Random(number);
		int[] digits = shuffled(random, 9);
		int[] rows = lines(random);
		int[] cols = lines(random);
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				int row = rows[r];
				int col = cols[c];
				solution[r][c] = digits[(row * 3 + row / 3 + col) % 9] + 1;
				givens[r][c] = solution[r][c];
			}
		}
		int[] order = shuffled(random, 81);
		int left = 81;
		for (int i = 0; i < 81 && left > givenCount; i++) {
			int r = order[i] / 9;
			int c = order[i] % 9;
			int kept = givens[r][c];
			givens[r][c] = 0;
			if (countSolutions(givens, 2) != 1) {
				givens[r][c] = kept;
			} else {
				left--;
			}
		}
	}

	private static int[] shuffled(Random random, int n) {
		int[] values = new int[n];
		for (int i = 0; i < n; i++) {
			values[i] = i;
		}
		for (int i = n - 1; i > 0; i--) {
			int j = (random.nextInt() & 0x7fffffff) % (i + 1);
			int t = values[i];
			values[i] = values[j];
			values[j] = t;
		}
		return values;
	}

	/**
	 * A row (or column) order that keeps Sudoku rules: bands shuffled, lines shuffled in each band.
	 */
	private static int[] lines(Random random) {
		int[] bands = shuffled(random, 3);
		int[] result = new int[9];
		for (int b = 0; b < 3; b++) {
			int[] inBand = shuffled(random, 3);
			for (int i = 0; i < 3; i++) {
				result[b * 3 + i] = bands[b] * 3 + inBand[i];
			}
		}
		return result;
	}

	/**
	 * The number of solutions of grid (0 is empty), counted up to limit.
	 */
	static int countSolutions(int[][] grid, int limit) {
		int bestRow = -1;
		int bestCol = -1;
		int bestCount = 10;
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				if (grid[r][c] == 0) {
					int count = 0;
					for (int d = 1; d <= 9; d++) {
						if (allowed(grid, r, c, d)) {
							count++;
						}
					}
					if (count < bestCount) {
						bestCount = count;
						bestRow = r;
						bestCol = c;
					}
				}
			}
		}
		if (bestRow < 0) {
			return 1;
		}
		int found = 0;
		for (int d = 1; d <= 9 && found < limit; d++) {
			if (allowed(grid, bestRow, bestCol, d)) {
				grid[bestRow][bestCol] = d;
				found += countSolutions(grid, limit - found);
				grid[bestRow][bestCol] = 0;
			}
		}
		return found;
	}

	private static boolean allowed(int[][] grid, int r, int c, int d) {
		for (int i = 0; i < 9; i++) {
			if (grid[r][i] == d || grid[i][c] == d || grid[r / 3 * 3 + i / 3][c / 3 * 3 + i % 3] == d) {
				return false;
			}
		}
		return true;
	}
}

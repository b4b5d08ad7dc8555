/*
 * Represents one square of the board: its digit, ten note flags, given and locked state, and error
 * and conflict feedback. Each cell is drawn through ImageDrawer at a fixed centre, in 50-unit
 * layout space. loadImages fills shared skin images and must run before any draw. tick advances
 * the timers that delay given digits and the feedback overlays. draw stacks the background,
 * highlight and feedback, then either the notes or the digit. A single static selected cell is
 * shared with NumberButton and drawSelectionFrame.
 */
package app.game;

import app.gfx.Image;
import app.gfx.ImageLoader;

public final class Cell {
	private float centerX;
	private float centerY;

	int value;
	/**
	 * Notes 1..9 stand for the digits; firstNoteIndex and draw skip index 0.
	 */
	boolean[] notes = { false, false, false, false, false, false, false, false,
			false, false };
	/**
	 * When note i is set here, draw puts the small invalid marker at that note's grid spot.
	 */
	public boolean[] markedNotes = { false, false, false, false, false, false,
			false, false, false, false };

	public boolean given;
	public boolean highlighted;
	public boolean locked;

	private boolean error;
	boolean conflict;
	public boolean showNotes;

	private float errorTimer;
	private float conflictTimer;
	int fadeStep;
	int blinkStep;

	public static Cell selected;
	public float delayTimer;

	private static Image[] numberImages = null;
	private static Image[] smallNumberImages = null;
	private static Image selectedImage = null;
	private static Image defaultImage = null;
	private static Image invalidImage = null;
	private static Image invalidSmallImage = null;
	private static Image highlightImage = null;
	private static Image givenImage = null;
	private static Image highlightFrameImage = null;
	private static Image noteFrameImage = null;

	public static void loadImages() {
		numberImages = new Image[10];
		smallNumberImages = new Image[10];
		int i = 0;
		for (; i < 10; i++) {
			// The image paths depend on GameState.skin, so after the skin changes this must be
			// called again to pick up the new images.
			numberImages[i] = ImageLoader.load("/gameplay/" + GameState.skin
					+ "/number_" + i + ".png");
			smallNumberImages[i] = ImageLoader.load("/gameplay/"
					+ GameState.skin + "/number_" + i + "s.png");
		}
		selectedImage = ImageLoader.load("/gameplay/" + GameState.skin + "/selected.png");
		defaultImage = ImageLoader.load("/gameplay/" + GameState.skin + "/default.png");
		invalidImage = ImageLoader.load("/gameplay/" + GameState.skin + "/invalid.png");
		invalidSmallImage = ImageLoader.load("/gameplay/" + GameState.skin + "/invalid_s.png");
		highlightImage = ImageLoader.load("/gameplay/" + GameState.skin + "/highlight.png");
		givenImage = ImageLoader.load("/gameplay/" + GameState.skin + "/given.png");
		highlightFrameImage = ImageLoader.load("/gameplay/" + GameState.skin + "/highlight_frame.png");
		noteFrameImage = ImageLoader.load("/gameplay/" + GameState.skin + "/note_frame.png");
		return;
	}

	public Cell(float x, float y, int fadeLen, int blinkLen) {
		centerX = x;
		centerY = y;
		fadeStep = fadeLen;
		blinkStep = blinkLen;
		return;
	}

	public final void clearNotes() {
		for (int i = 0; i < notes.length; i++) {
			notes[i] = false;
		}
		return;
	}

	public final boolean hasNote(int index) {
		return notes[index];
	}

	/**
	 * Returns the lowest set note from 1..9, or 0 if none is set; notes 4 and 7 give 4.
	 */
	public final int firstNoteIndex() {
		for (int i = 1; i < notes.length; i++) {
			if (notes[i] == true) {
				return i;
			}
		}
		return 0;
	}

	public final void addNote(int index) {
		notes[index] = true;
		return;
	}

	public final void removeNote(int index) {
		if (notes[index]) {
			notes[index] = false;
		}
		return;
	}

	public final void setError(boolean v) {
		// The timer restarts only on a real change, so repeating the same value does not push the
		// overlay back.
		if (error != v) {
			error = v;
			errorTimer = 0.0f;
		}
		return;
	}

	public final void setConflict(boolean v) {
		if (conflict != v) {
			conflict = v;
			conflictTimer = 0.0f;
		}
		return;
	}

	public final void setGivenWithoutDelay(int val) {
		setGiven(val, 0.0f);
		return;
	}

	public final void setGiven(int val, float delay) {
		value = val;
		given = true;
		showNotes = false;
		// The negative timer counts up in tick. The digit and the given background stay hidden
		// until it reaches zero; a delay of 0.3 shows them after 300 ms of ticks.
		delayTimer = -delay;
		return;
	}

	public final void setValue(int v) {
		if (value == v)
			return;
		value = v;
		if (value == 0)
			return;
		return;
	}

	/**
	 * delta is in milliseconds and is converted to seconds here. delayTimer stops growing once it
	 * is no longer negative.
	 */
	public final void tick(int delta) {
		errorTimer += delta / 1000.0f;
		conflictTimer += delta / 1000.0f;
		if (delayTimer < 0.0f) {
			delayTimer += delta / 1000.0f;
		}
		return;
	}

	public final boolean hitTest(int x, int y) {
		// The hit area is the 50×50 layout square around the centre, edges included.
		if (x >= centerX - 25.0f && x <= centerX + 25.0f && y >= centerY - 25.0f
				&& y <= centerY + 25.0f) {
			return true;
		}
		return false;
	}

	public static void setSelected(Cell cell) {
		selected = cell;
		return;
	}

	public final void draw() {
		if (locked) {
			ImageDrawer.drawImage(defaultImage, centerX, centerY, 50.0f, 50.0f);
			if (highlighted)
				ImageDrawer.drawImage(highlightImage, centerX, centerY, 50.0f, 50.0f);
			return;
		}
		if (given && delayTimer >= 0.0f) {
			ImageDrawer.drawImage(givenImage, centerX, centerY, 50.0f, 50.0f);
		} else {
			ImageDrawer.drawImage(defaultImage, centerX, centerY, 50.0f, 50.0f);
		}
		if (highlighted) {
			ImageDrawer.drawImage(highlightImage, centerX, centerY, 50.0f, 50.0f);
		}
		if (conflict) {
			// The overlay appears once the time since the flag last changed passes 0.05 s per
			// blink step plus 0.025 s per fade step. With blinkStep 2 and fadeStep 4, that is 0.2
			// s.
			if (conflictTimer > 0.05f * blinkStep + 0.025f * fadeStep) {
				ImageDrawer.drawImage(invalidImage, centerX, centerY, 50.0f, 50.0f);
			}
		} else if (error) {
			if (errorTimer > 0.05f * blinkStep + 0.025f * fadeStep) {
				ImageDrawer.drawImage(selectedImage, centerX, centerY, 50.0f, 50.0f);
			}
		}
		if (showNotes) {
			// Notes sit in a 3×3 grid. Column (i-1)%3 and row (i-1)/3 shift the note by -1, 0 or
			// +1 thirds of 50. Note 5 sits at the centre, and note 1 sits about 16.7 units off on
			// both axes in the negative direction.
			for (int i = 1; i < notes.length; i++) {
				if (markedNotes[i]) {
					ImageDrawer.drawImage(invalidSmallImage, centerX + (((i - 1) % 3) - 1) * 50.0f / 3.0f, centerY + (((i - 1) / 3) - 1) * 50.0f / 3.0f, 16.0f, 16.0f);
				}
				if (notes[i]) {
					ImageDrawer.drawImage(smallNumberImages[i], centerX + (((i - 1) % 3) - 1) * 50.0f / 3.0f, centerY + (((i - 1) / 3) - 1) * 50.0f / 3.0f, 16.0f, 16.0f);
				}
			}
		} else if (value > 0 && delayTimer >= 0.0f) {
			ImageDrawer.drawImage(numberImages[value], centerX, centerY, 50.0f, 50.0f);
		}
		return;
	}

	public static void drawSelectionFrame() {
		// selected must be set before this is called; note mode gets its own frame image.
		if (selected.showNotes) {
			ImageDrawer.drawImage(noteFrameImage, selected.centerX, selected.centerY, 60.0f, 60.0f);
		} else {
			ImageDrawer.drawImage(highlightFrameImage, selected.centerX, selected.centerY, 60.0f, 60.0f);
		}
		return;
	}
}

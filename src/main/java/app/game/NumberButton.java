/*
 * On-screen keypad button that acts on Cell.selected: digits 1–9 enter values, 0 erases, and -1
 * toggles note mode. onTap reports each real change through Board.notifyChanged before editing the
 * cell. draw picks images from the pressed and small flags. After an erase tap the erase button
 * blinks, using the shared blinkTime that advanceTime moves forward. loadImages must run before
 * draw.
 */
package app.game;

import app.gfx.Image;
import app.gfx.ImageLoader;

public final class NumberButton {
	private float centerX;
	private float centerY;

	public boolean small;
	public boolean pressed;
	public boolean enabled = true;

	private int digit;

	private static Image[] digitImages = null;
	private static Image[] smallDigitImages = null;
	private static Image pressedImage = null;
	private static Image selectedImage = null;
	private static Image numberImage = null;
	private static Image notesSmallImage = null;
	private static Image notesImage = null;
	private static Image notesGreenImage = null;
	private static Image eraseSmallImage = null;
	private static Image eraseImage = null;
	private static Image eraseGreenImage = null;

	/**
	 * Starts at 1 s, so the erase button shows its normal image until it is first tapped.
	 */
	private static float blinkTime = 1.0f;

	public static void loadImages() {
		digitImages = new Image[10];
		smallDigitImages = new Image[10];
		int i = 0;
		for (; i < 10; i++) {
			digitImages[i] = ImageLoader.load("/gameplay/" + GameState.skin
					+ "/number_" + i + ".png");
			smallDigitImages[i] = ImageLoader.load("/gameplay/" + GameState.skin
					+ "/number_" + i + "s.png");
		}
		pressedImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/button_number_g.png");
		selectedImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/button_number_s.png");
		numberImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/button_number.png");
		notesSmallImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/b_notes_s.png");
		notesImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/b_notes.png");
		notesGreenImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/b_notes_g.png");
		eraseSmallImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/b_erase_s.png");
		eraseImage = ImageLoader.load("/gameplay/" + GameState.skin + "/b_erase.png");
		eraseGreenImage = ImageLoader.load("/gameplay/" + GameState.skin
				+ "/b_erase_g.png");
		return;
	}

	public NumberButton(float x, float y, int d) {
		centerX = x;
		centerY = y;
		digit = d;
		return;
	}

	public final boolean hitTest(int x, int y) {
		// The 62×62 hit box matches the drawn size of a digit button.
		if (x >= centerX - 31.0f && x <= centerX + 31.0f
				&& y >= centerY - 31.0f && y <= centerY + 31.0f)
			return true;
		return false;
	}

	public final void onTap() {
		// Pressed buttons and given cells ignore taps; Cell.selected must already be set.
		if (pressed)
			return;
		if (Cell.selected.given)
			return;
		if (digit == -1) {
			// Leaving note mode makes the lowest note the value; notes 3 and 8 give 3. Entering
			// note mode moves the current value into the notes and clears the value.
			if (Cell.selected.showNotes) {
				if (Cell.selected.firstNoteIndex() > 0)
					Board.notifyChanged();
				Cell.selected.setValue(Cell.selected.firstNoteIndex());
				Cell.selected.showNotes = false;
			} else {
				if (Cell.selected.value > 0)
					Board.notifyChanged();
				Cell.selected.addNote(Cell.selected.value);
				Cell.selected.setValue(0);
				Cell.selected.showNotes = true;
			}
		} else if (Cell.selected.showNotes) {
			// In note mode, erase clears the notes only if at least one is set, and any other
			// digit toggles its own note.
			if (digit == 0) {
				if (Cell.selected.firstNoteIndex() > 0) {
					Board.notifyChanged();
					Cell.selected.clearNotes();
				}
			} else if (Cell.selected.hasNote(digit)) {
				Board.notifyChanged();
				Cell.selected.removeNote(digit);
			} else {
				Board.notifyChanged();
				Cell.selected.addNote(digit);
			}
		} else {
			// A different digit replaces the value and clears the notes. Tapping the same nonzero
			// digit again clears the value, and erasing an empty cell changes nothing.
			if (digit != Cell.selected.value) {
				Board.notifyChanged();
				Cell.selected.setValue(digit);
				Cell.selected.clearNotes();
			} else if (digit > 0) {
				Board.notifyChanged();
				Cell.selected.setValue(0);
				Cell.selected.clearNotes();
			}
		}
		if (digit == 0)
			blinkTime = 0.0f;
		return;
	}

	public static void advanceTime(int delta) {
		blinkTime += delta / 1000.0f;
		return;
	}

	public final void draw() {
		if (digit > 0) {
			if (pressed) {
				ImageDrawer.drawImage(pressedImage, centerX, centerY, 62.0f, 62.0f);
			} else if (small) {
				ImageDrawer.drawImage(selectedImage, centerX, centerY, 62.0f, 62.0f);
			} else {
				ImageDrawer.drawImage(numberImage, centerX, centerY, 62.0f, 62.0f);
				// The corner shows the small image for Board.digitMap[digit], offset +17.7 and
				// -17.7 from the button centre.
				ImageDrawer.drawImage(smallDigitImages[Board.digitMap[digit]], centerX + 17.714285f, centerY - 17.714285f, 16.0f, 16.0f);
			}
			ImageDrawer.drawImage(digitImages[digit], centerX, centerY, 50.0f, 50.0f);
		} else if (digit == 0) {
			if (pressed) {
				ImageDrawer.drawImage(eraseGreenImage, centerX, centerY, 95.0f, 95.0f);
			} else if (blinkTime < 0.5f) {
				ImageDrawer.drawImage(eraseSmallImage, centerX, centerY, 95.0f, 95.0f);
			} else {
				ImageDrawer.drawImage(eraseImage, centerX, centerY, 95.0f, 95.0f);
			}
		} else if (digit == -1) {
			if (pressed) {
				ImageDrawer.drawImage(notesGreenImage, centerX, centerY, 95.0f, 95.0f);
			} else if (small) {
				ImageDrawer.drawImage(notesSmallImage, centerX, centerY, 95.0f, 95.0f);
			} else {
				ImageDrawer.drawImage(notesImage, centerX, centerY, 95.0f, 95.0f);
			}
		}
		return;
	}
}

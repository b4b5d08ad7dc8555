/*
 * Holds the player's career profile as static fields and stores it under "UserCareer": rank, 1000
 * id/value records, totals, streaks, per-category stats and a saved 81-cell board with ten note
 * flags per cell. load always resets first and then reads the fields in a fixed order. save writes
 * them in the same order, so a new field must go into both methods at the same position. save does
 * nothing until load has run at least once.
 */
package app.game;

import app.core.OptionsStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Career {
	public Career() {
		return;
	}

	static {
		new String("");
	}

	private static int rank = 0;
	/**
	 * Records are parallel arrays: recordIds[i] pairs with recordValues[i], and both are always
	 * 1000 long when read or written.
	 */
	public static int[] recordIds = new int[1000];
	public static int[] recordValues = new int[1000];
	private static int totalGames = 0;
	private static int totalWins;
	/**
	 * Only reset allocates this array, which is why load calls reset before its read loop fills
	 * the ten slots.
	 */
	private static int[] dailyStats;
	private static boolean storeLoaded = false;
	public static boolean showTutorial = true;
	private static int tutorialStep;
	private static boolean hintsOn;
	/**
	 * After reset only the first flag is set; the other two start false.
	 */
	private static boolean[] unlockFlags = new boolean[3];
	private static int winStreak = 0;
	private static int bestStreak = 0;
	public static int[] difficultyStats = new int[9];
	public static int[] modeStats = new int[4];
	public static int[] digitStats = new int[9];

	public static int savedVariant;
	public static int savedMode;
	public static int currentLevel;
	public static int lastPlayed;
	public static int[] cellValues = new int[81];
	/**
	 * Ten note flags per cell, at index cell*10 + note; for example, cell 80 note 9 is at 809.
	 */
	public static boolean[] cellNotes = new boolean[810];
	public static boolean[] cellGiven = new boolean[81];
	public static boolean[] cellLocked = new boolean[81];
	public static int version;

	/**
	 * Every array is reallocated rather than cleared in place, so a reference taken earlier still
	 * sees the old contents. currentLevel starts at 1, and the other numbers start at zero.
	 */
	public static void reset() {
		rank = 0;
		recordIds = new int[1000];
		recordValues = new int[1000];
		for (int i = 0; i < 1000; i++) {
			recordIds[i] = 0;
			recordValues[i] = 0;
		}
		totalGames = 0;
		totalWins = 0;
		dailyStats = new int[10];
		for (int i = 0; i < 10; i++) {
			dailyStats[i] = 0;
		}
		unlockFlags = new boolean[3];
		unlockFlags[0] = true;
		unlockFlags[1] = false;
		unlockFlags[2] = false;
		winStreak = 0;
		bestStreak = 0;
		hintsOn = false;
		difficultyStats = new int[9];
		for (int i = 0; i < difficultyStats.length; i++) {
			difficultyStats[i] = 0;
		}
		modeStats = new int[4];
		for (int i = 0; i < modeStats.length; i++) {
			modeStats[i] = 0;
		}
		digitStats = new int[9];
		for (int i = 0; i < digitStats.length; i++) {
			digitStats[i] = 0;
		}
		showTutorial = true;
		tutorialStep = 0;
		savedVariant = 0;
		savedMode = 0;
		currentLevel = 1;
		lastPlayed = 0;
		cellValues = new int[81];
		cellNotes = new boolean[810];
		cellGiven = new boolean[81];
		cellLocked = new boolean[81];
		version = 0;
		return;
	}

	public static void load() {
		// Because reset runs first, a missing store or an empty stream leaves the defaults.
		// storeLoaded is set even when no store exists, so a later save can still create one.
		reset();
		storeLoaded = true;
		OptionsStore slot = OptionsStore.openForReading("UserCareer");
		if (slot == null) {
			return;
		}
		try {
			DataInputStream in = slot.getInput();
			// available() > 0 shows only that some data exists. A truncated record throws partway
			// through, and the catch resets every field, discarding the ones already read.
			if (in != null && in.available() > 0) {
				rank = in.readInt();
				recordIds = new int[1000];
				recordValues = new int[1000];
				for (int i = 0; i < 1000; i++) {
					recordIds[i] = in.readInt();
					recordValues[i] = in.readInt();
				}
				totalGames = in.readInt();
				totalWins = in.readInt();
				for (int i = 0; i < 10; i++) {
					dailyStats[i] = in.readInt();
				}
				showTutorial = in.readBoolean();
				tutorialStep = in.readInt();
				hintsOn = in.readBoolean();
				for (int i = 0; i < 3; i++) {
					unlockFlags[i] = in.readBoolean();
				}
				winStreak = in.readInt();
				bestStreak = in.readInt();
				for (int i = 0; i < difficultyStats.length; i++) {
					difficultyStats[i] = in.readInt();
				}
				for (int i = 0; i < modeStats.length; i++) {
					modeStats[i] = in.readInt();
				}
				for (int i = 0; i < digitStats.length; i++) {
					digitStats[i] = in.readInt();
				}
				savedVariant = in.readInt();
				savedMode = in.readInt();
				currentLevel = in.readInt();
				lastPlayed = in.readInt();
				for (int i = 0; i < 81; i++) {
					cellValues[i] = in.readInt();
					// Notes use the same layout as the field: cell 2, note 3 goes to index 23.
					for (int j = 0; j < 10; j++) {
						cellNotes[i * 10 + j] = in.readBoolean();
					}
					cellGiven[i] = in.readBoolean();
					cellLocked[i] = in.readBoolean();
				}
				version = in.readInt();
			}
			slot.close();
		} catch (Exception ex) {
			reset();
			slot.close();
		}
		return;
	}

	public static void save() {
		// These guards stop save from writing defaults over a stored profile before load has run.
		if (!storeLoaded) {
			return;
		}
		if (recordIds == null) {
			return;
		}
		if (recordValues == null) {
			return;
		}
		OptionsStore slot = OptionsStore.openForWriting("UserCareer");
		if (slot == null) {
			return;
		}
		try {
			DataOutputStream out = slot.getOutput();
			out.writeInt(rank);
			for (int i = 0; i < 1000; i++) {
				out.writeInt(recordIds[i]);
				out.writeInt(recordValues[i]);
			}
			out.writeInt(totalGames);
			out.writeInt(totalWins);
			for (int i = 0; i < 10; i++) {
				out.writeInt(dailyStats[i]);
			}
			out.writeBoolean(showTutorial);
			out.writeInt(tutorialStep);
			out.writeBoolean(hintsOn);
			for (int i = 0; i < 3; i++) {
				out.writeBoolean(unlockFlags[i]);
			}
			out.writeInt(winStreak);
			out.writeInt(bestStreak);
			for (int i = 0; i < difficultyStats.length; i++) {
				out.writeInt(difficultyStats[i]);
			}
			for (int i = 0; i < modeStats.length; i++) {
				out.writeInt(modeStats[i]);
			}
			for (int i = 0; i < digitStats.length; i++) {
				out.writeInt(digitStats[i]);
			}
			out.writeInt(savedVariant);
			out.writeInt(savedMode);
			out.writeInt(currentLevel);
			out.writeInt(lastPlayed);
			for (int i = 0; i < 81; i++) {
				out.writeInt(cellValues[i]);
				for (int j = 0; j < 10; j++) {
					out.writeBoolean(cellNotes[i * 10 + j]);
				}
				out.writeBoolean(cellGiven[i]);
				out.writeBoolean(cellLocked[i]);
			}
			out.writeInt(version);
			slot.close();
		} catch (IOException ex) {
			return;
		}
		return;
	}
}

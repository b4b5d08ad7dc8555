/*
 * Tracks ten achievement flags and three counters in static state, and stores them in the
 * "Achievements" options store. save writes nothing until load has set the loaded flag, so load
 * must run first. The read order in load and the write order in save must match field for field.
 * unlock shows a popup once per achievement and grants the last one as soon as the first nine are
 * all set.
 */
package app.game;

import app.core.OptionsStore;
import game.AchievementPopup;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Achievements {
	private static boolean[] unlocked = new boolean[10];
	private static int bonusCount;
	private static int streakCount;
	private static int moveCount;
	private static boolean loaded = false;

	public static void reset() {
		int i = 0;
		for (; i < 10; i++)
			unlocked[i] = false;
		bonusCount = 0;
		streakCount = 0;
		moveCount = 0;
		return;
	}

	/**
	 * An index that is already set returns at once, so each popup appears only once; an index
	 * outside 0..9 throws from the array access.
	 */
	public static void unlock(int index) {
		if (unlocked[index])
			return;
		unlocked[index] = true;
		AchievementPopup.show(index);
		// achievement 9 is granted once all the others are unlocked
		for (int i = 0; i < 9; i++) {
			if (!unlocked[i])
				return;
		}
		// This recursive call stops at the guard above, because index 9 is now set.
		unlock(9);
		return;
	}

	public static void load() {
		OptionsStore slot = OptionsStore.openForReading("Achievements");
		if (slot == null) {
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			loaded = true;
			return;
		}
		try {
			DataInputStream in = slot.getInput();
			// An empty store leaves the flags unchanged; a short or corrupt record throws, and the
			// catch wipes everything with reset.
			if (in != null && in.available() > 0) {
				for (int i = 0; i < 10; i++) {
					unlocked[i] = in.readBoolean();
				}
				bonusCount = in.readInt();
				streakCount = in.readInt();
				moveCount = in.readInt();
			}
			slot.close();
			loaded = true;
		} catch (Exception ex) {
			reset();
			slot.close();
			loaded = true;
		}
		return;
	}

	public static void save() {
		// Refusing to write before load has run keeps the default values from overwriting a stored
		// record.
		if (!loaded) {
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		OptionsStore slot = OptionsStore.openForWriting("Achievements");
		if (slot == null) {
			return;
		}
		try {
			DataOutputStream out = slot.getOutput();
			for (int i = 0; i < 10; i++) {
				out.writeBoolean(unlocked[i]);
			}
			out.writeInt(bonusCount);
			out.writeInt(streakCount);
			out.writeInt(moveCount);
			slot.close();
		} catch (IOException ex) {
			return;
		}
		return;
	}
}

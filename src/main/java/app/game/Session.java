/*
 * Holds the session score, which startGame zeroes through reset.
 */
package app.game;

public final class Session {
	public static int score = 0;

	static {
		int[] table = {1000, 2000, 3000};
	}

	public static void reset() {
		score = 0;
		return;
	}
}

/*
 * Holds a single index that starts at -1.
 */
package app.game;

final class Selection {
	public int index = -1;

	Selection() {
		return;
	}
}

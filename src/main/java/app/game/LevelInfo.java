/*
 * Plain data holder for one level's settings. Defaults are one life, a time limit of 40, speed and
 * multiplier 1, and a startingIndex of -1.
 */
package app.game;

public final class LevelInfo {
	public LevelInfo() {
		return;
	}

	public String name;
	public String iconPath;
	public int sortOrder;
	public int rank;
	public int speed = 1;
	public int multiplier = 1;
	public int maxScore;
	public int lives = 1;
	public int timeLimit = 40;
	public int bonus = 0;
	public int hintCount = 0;
	public int startingIndex = -1;
	public int penalty = 0;
	public int streakBonus = 0;
	public float volume = 0.0f;
	public float[] gains = new float[5];
}

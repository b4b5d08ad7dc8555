package game;

/**
 * One queued achievement popup.
 */
public final class AchievementEntry {
   public int id;
}

package game;

/**
 * The arrow keys held down; the play screen sets them and Game.tick moves the cursor by them.
 */
public final class KeyState {
   public static boolean left = false;
   public static boolean right = false;
   public static boolean up = false;
   public static boolean down = false;
}

package game;

/**
 * One brick of a level file: its column (layer), position in half-brick units and type.
 */
public final class LevelEntry {
   public int column;
   public int xIndex;
   public int yIndex;
   public int type;
}

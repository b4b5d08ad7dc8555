package game;

/**
 * delay drives the fly animation in layoutBrick. Only free bricks can be picked.
 */
public final class Brick {
   public int delay = 0;
   public int type;
   public int stack;
   public int xIndex;
   public int yIndex;
   public boolean free = false;
   public float screenX;
   public float screenY;
   public float width;
   public float height;

   // Types below 34 match only themselves; 34-37 and 38-41 each match anything in their own group.
   public static boolean sameFamily(int tile1, int tile2) {
      if (tile1 < 34) {
         return tile1 == tile2;
      }

      if (tile1 >= 34 && tile1 < 38) {
         return tile2 >= 34 && tile2 < 38;
      }

      if (tile1 >= 38 && tile1 < 42) {
         return tile2 >= 38 && tile2 < 42;
      }

      // Types 42 and above match nothing.
      return false;
   }
}

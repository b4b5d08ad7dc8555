package game;

import app.core.RandomUtil;

import java.util.Vector;

/**
 * Deals the board's types anew so that it can be cleared. step() takes two random free bricks off
 * the board, as a player could, until none are left; then each pair taken gets one of the
 * matching type pairs in pairs, and the bricks go back. A layout that gets stuck gets 20 tries in
 * all; after that the stuck bricks keep the leftover types in any order.
 */
public final class Shuffler {
   public Vector pairs;
   private Vector bricks = new Vector();
   private Vector order = new Vector();
   private int tries = 0;

   /**
    * Returns countRemaining() afterwards: above 0 when a free pair is left to play.
    */
   public int shuffle() {
      pairs = new Vector();
      collect();
      prepare();

      while (step() != 0) {
      }

      return countRemaining();
   }

   public void collect() {
      bricks.removeAllElements();
      for(int i = 0; i < 10; ++i) {
         for(int j = 0; j < Game.columns[i].count(); ++j) {
            bricks.addElement(Game.columns[i].brick(j));
         }
      }
   }

   /**
    * Groups the collected types into pairs of one family, in random order, and marks the free
    * bricks. Types left without a partner are paired as they come.
    */
   public void prepare() {
      Vector types = new Vector();
      for(int i = 0; i < bricks.size(); ++i) {
         types.addElement(new Integer(((Brick)bricks.elementAt(i)).type));
      }

      while (types.size() > 1) {
         int t = ((Integer)types.elementAt(0)).intValue();
         types.removeElementAt(0);
         int k = 0;
         for(int i = types.size() - 1; i >= 0; --i) {
            if (Brick.sameFamily(t, ((Integer)types.elementAt(i)).intValue())) {
               k = i;
            }
         }

         pairs.insertElementAt(new int[]{t, ((Integer)types.elementAt(k)).intValue()}, RandomUtil.nextInt(pairs.size() + 1));
         types.removeElementAt(k);
      }

      order.removeAllElements();
      update();
   }

   /**
    * Takes one free pair off the board and returns 1, or, when no pair can be taken, deals the
    * types, puts the bricks back and returns 0 (or 1 to try a stuck layout again).
    */
   public int step() {
      Vector free = new Vector();
      for(int i = 0; i < bricks.size(); ++i) {
         Brick b = (Brick)bricks.elementAt(i);
         if (b.free && !order.contains(b)) {
            free.addElement(b);
         }
      }

      if (free.size() >= 2) {
         for(int n = 0; n < 2; ++n) {
            Brick b = (Brick)free.elementAt(RandomUtil.nextInt(free.size()));
            free.removeElement(b);
            order.addElement(b);
            Game.columns[b.stack].remove(b);
         }

         update();
         return 1;
      }

      if (order.size() < bricks.size() && ++tries < 20) {
         restore();
         order.removeAllElements();
         return 1;
      }

      for(int i = 0; i < bricks.size(); ++i) {
         if (!order.contains(bricks.elementAt(i))) {
            order.addElement(bricks.elementAt(i));
         }
      }

      for(int i = 0; i + 1 < order.size() && i / 2 < pairs.size(); i += 2) {
         int[] p = (int[])pairs.elementAt(i / 2);
         ((Brick)order.elementAt(i)).type = p[0];
         ((Brick)order.elementAt(i + 1)).type = p[1];
      }

      restore();
      return 0;
   }

   /**
    * The moves left: pairs of free bricks of one family on the board.
    */
   public int countRemaining() {
      collect();
      int count = 0;
      for(int i = 0; i < bricks.size(); ++i) {
         for(int j = i + 1; j < bricks.size(); ++j) {
            Brick a = (Brick)bricks.elementAt(i);
            Brick b = (Brick)bricks.elementAt(j);
            if (a.free && b.free && Brick.sameFamily(a.type, b.type)) {
               ++count;
            }
         }
      }

      return count;
   }

   // Puts the bricks taken off back on the board.
   private void restore() {
      for(int i = 0; i < order.size(); ++i) {
         Brick b = (Brick)order.elementAt(i);
         if (Game.columns[b.stack].bricks[b.yIndex][b.xIndex] != b) {
            Game.columns[b.stack].put(b);
         }
      }

      update();
   }

   private static void update() {
      for(int i = 0; i < 10; ++i) {
         Game.columns[i].update(Game.columns);
      }
   }
}

package game;

import java.util.Vector;

/**
 * One layer of the board (index 0 lies lowest). A brick covers 2x2 units from its top left
 * corner xIndex, yIndex; bricks[y][x] holds it at that corner. A brick is free when no brick of a
 * higher layer overlaps it and its left or its right side is open (no brick of its own layer
 * touches that side). Each layer is drawn a quarter of brickWidth further up and left than the one
 * below.
 */
public final class Column {
   public static float brickWidth = 23.0F;
   public static float brickHeight = 34.0F;
   public int index;
   public Brick[][] bricks = new Brick[40][40];
   private Vector list = new Vector();

   public void add(int x, int y, int type, int delay) {
      Brick b = new Brick();
      b.stack = index;
      b.xIndex = x;
      b.yIndex = y;
      b.type = type;
      b.delay = delay;
      put(b);
   }

   void put(Brick b) {
      bricks[b.yIndex][b.xIndex] = b;
      list.addElement(b);
   }

   public void remove(Brick b) {
      bricks[b.yIndex][b.xIndex] = null;
      list.removeElement(b);
   }

   public int count() {
      return list.size();
   }

   public Brick brick(int j) {
      return (Brick)list.elementAt(j);
   }

   public float xPos(int x) {
      return x * brickWidth - index * brickWidth / 4.0F;
   }

   public float yPos(int y) {
      return y * brickHeight - index * brickWidth / 4.0F;
   }

   // An empty layer reports 1000 / -1000 so it never widens the board.
   public float left() {
      float v = 1000.0F;
      for(int j = 0; j < count(); ++j) {
         v = Math.min(v, xPos(brick(j).xIndex));
      }

      return v;
   }

   public float right() {
      float v = -1000.0F;
      for(int j = 0; j < count(); ++j) {
         v = Math.max(v, xPos(brick(j).xIndex) + 2.0F * brickWidth);
      }

      return v;
   }

   public float top() {
      float v = 1000.0F;
      for(int j = 0; j < count(); ++j) {
         v = Math.min(v, yPos(brick(j).yIndex));
      }

      return v;
   }

   public float bottom() {
      float v = -1000.0F;
      for(int j = 0; j < count(); ++j) {
         v = Math.max(v, yPos(brick(j).yIndex) + 2.0F * brickHeight);
      }

      return v;
   }

   /**
    * Sets the free flag of every brick of this layer against the layers of all.
    */
   public void update(Column[] all) {
      for(int j = 0; j < count(); ++j) {
         Brick b = brick(j);
         boolean covered = false;
         for(int i = index + 1; i < all.length; ++i) {
            covered |= all[i].near(b.xIndex, b.yIndex, 1);
         }

         b.free = !covered && (!near(b.xIndex - 2, b.yIndex, 0) || !near(b.xIndex + 2, b.yIndex, 0));
      }
   }

   // Whether a brick's corner lies within dx columns of x and one row of y.
   private boolean near(int x, int y, int dx) {
      for(int r = y - 1; r <= y + 1; ++r) {
         for(int c = x - dx; c <= x + dx; ++c) {
            if (r >= 0 && r < 40 && c >= 0 && c < 40 && bricks[r][c] != null) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Advances each brick's fly-in by the frame time and draws the layer: all shadows first.
    */
   public void draw() {
      for(int j = 0; j < count(); ++j) {
         brick(j).delay += Game.frameDelta;
         BrickRenderer.layoutBrick(brick(j));
      }

      for(int j = 0; j < count(); ++j) {
         BrickRenderer.drawBrick(brick(j));
      }
   }

   /**
    * The brick of this layer whose resting place holds the point ax, ay of the 480x800 frame.
    */
   public Brick brickAt(int ax, int ay) {
      for(int j = 0; j < count(); ++j) {
         Brick b = brick(j);
         float bx = xPos(b.xIndex) - Game.cameraX;
         float by = yPos(b.yIndex) - Game.cameraY;
         if (ax >= bx && ax < bx + 2.0F * brickWidth && ay >= by && ay < by + 2.0F * brickHeight) {
            return b;
         }
      }

      return null;
   }
}

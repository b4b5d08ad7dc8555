/*
 * Keeps a pool of ten particles that carry a removed brick's image from its slot toward the
 * board's horizontal centre along a parabola. initPool must run before spawn, update or render.
 * spawn moves an idle particle from pool into active and does nothing if none is left. update
 * returns each particle to pool once its age passes its lifetime.
 */
package game;

import app.gfx.Graphics2;
import app.gfx.Image;

import java.util.Vector;

public final class Particle {
   private float startX;
   private float startY;
   private float x;
   private float y;
   private int age = -1;
   private int lifetime = 1000;
   private int brickType = -1;
   private static Vector pool = null;
   private static Vector active = null;

   public static void initPool() {
      pool = new Vector();
      active = new Vector();

      for(int i = 0; i < 10; ++i) {
         Particle p = new Particle();
         pool.addElement(p);
      }

   }

   public static void spawn(int type, int lifeCap, float sx, float sy) {
      int available = pool.size();
      if (available > 0) {
         Particle p = (Particle)pool.elementAt(available - 1);
         pool.removeElementAt(available - 1);
         p.brickType = type;
         p.age = 1;
         p.startX = sx;
         p.startY = sy;
         p.x = sx;
         p.y = sy;
         p.lifetime = 1300;
         active.addElement(p);
      }
   }

   public static void update(int dt) {
      int size = active.size();

      // Iterating from the end lets removeElementAt drop entries without skipping the next one.
      for(int i = size - 1; i >= 0; --i) {
         Particle p = (Particle)active.elementAt(i);
         p.age += dt;
         if (p.age > p.lifetime) {
            p.age = -1;
         }

         // Moves toward the board centre horizontally and along a parabola vertically.
         float t = p.age / 1000.0F;
         // x reaches centerX at t = 1. y is 125 less than its start at t = 0.25, equal again at t
         // = 0.5, and 2080 more at t = 1.3, the lifetime that spawn sets.
         float xs = (Game.centerX - p.startX) * t;
         p.x = p.startX + xs;
         p.y = p.startY + -1000.0F * t + 2000.0F * t * t;
         if (p.age < 0) {
            active.removeElementAt(i);
            pool.addElement(p);
         }
      }

   }

   public static void render() {
      int count = active.size();

      for(int i = count - 1; i >= 0; --i) {
         Particle p = (Particle)active.elementAt(i);
         if (p.age >= 0) {
            Image img = BrickRenderer.brickImages[p.brickType];
            if (img != null) {
               float scale = Game.zoom * Game.scale;
               float screenX = BrickRenderer.originX + (p.x - Game.cameraX) * scale;
               float screenY = BrickRenderer.originY + (p.y - Game.cameraY) * scale;
               Graphics2.drawImage(img, (int)screenX, (int)screenY, 20);
            }
         }
      }

   }
}

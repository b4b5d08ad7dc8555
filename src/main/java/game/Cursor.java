package game;

import app.gfx.Image;
import app.gfx.ImageLoader;

/**
 * The pointer the arrow keys move over the board, in screen pixels.
 */
public final class Cursor {
   public float x;
   public float y;
   public boolean enabled;
   public Image image;

   /**
    * Shows the cursor (or not) in the middle of the screen.
    */
   public void init(boolean enabled) {
      this.enabled = enabled;
      x = app.core.Game.width / 2;
      y = app.core.Game.height / 2;
      image = ImageLoader.load("/gameplay/cursor.png");
   }

   /**
    * Picks the brick at screen pixel sx, sy: BrickRenderer's mapping to the screen turned round.
    */
   public static Brick pick(int sx, int sy) {
      float s = Game.zoom * Game.scale;
      return Game.pickBrick((int)((sx - BrickRenderer.originX) / s), (int)((sy - BrickRenderer.originY) / s));
   }
}

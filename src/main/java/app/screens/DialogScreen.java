/*
 * Dialog box screen that paints a full-screen backdrop before its content: a solid fill, then the
 * background image with a row of tiles along the bottom edge, then optionally the title logo. The
 * three constructors pass straight to DialogBox. The third fixes lineScroll on with scrollLines of
 * 1. ResetConfirmDialog and HelpMenu's help pages clear showBackground to drop the logo.
 */
package app.screens;

import app.core.Game;
import app.ui.DialogBox;
import app.ui.GameScreen;
import app.gfx.Graphics2;
import app.main.ImageAssets;

public class DialogScreen extends DialogBox {
   public DialogScreen(int x, int y, int width, int height, boolean lineScroll, int scrollLines, boolean dialogMode, GameScreen previousScreen) {
      super(x, y, width, height, lineScroll, scrollLines, dialogMode, previousScreen);
   }

   public DialogScreen(int x, int y, int width, int height, boolean dialogMode) {
      super(x, y, width, height, dialogMode);
   }

   public DialogScreen(int x, int y, int width, int height, boolean dialogMode, GameScreen previousScreen) {
      super(x, y, width, height, true, 1, dialogMode, previousScreen);
   }

   /**
    * When false, paint skips only the title logo; the fill, background and tiles are still drawn.
    */
   protected boolean showBackground = true;
   private boolean drawn = true;

   public final void paint() {
      this.drawn = false;
      Graphics2.fillColoredRect(11589863, 0, 0, Game.width, Game.height);
      // Both images must be loaded. The loop steps by the tile width until the screen width is
      // covered, e.g. a 240-wide screen with 64-wide tiles draws at x = 0, 64, 128 and 192.
      if (ImageAssets.background != null && ImageAssets.tile != null) {
         Graphics2.drawImage(ImageAssets.background, 0, 0, 20);

         for(int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
            Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
         }
      }

      if (this.showBackground && ImageAssets.titleLogo != null) {
         Graphics2.drawImage(ImageAssets.titleLogo, Game.width / 2, Game.height / 20, 17);
      }

   }

   public final void hide() {
   }
}

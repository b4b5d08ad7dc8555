/*
 * Base screen with the shared backdrop: a solid fill, the background image with bottom tiles, and
 * optionally the title logo at a twentieth of the screen height. hide and draw are empty hooks.
 * LoadingScreen and WinScreen extend this class and clear showLogo.
 */
package app.screens;

import app.core.Game;
import app.gfx.Graphics2;
import app.main.ImageAssets;
import app.ui.GameScreen;

public class PlainScreen extends GameScreen {
   protected boolean showBackground = true;
   protected boolean drawn = true;
   protected boolean showLogo = true;

   public void paint() {
      this.drawn = false;
      Graphics2.fillColoredRect(11589863, 0, 0, Game.width, Game.height);
      if (ImageAssets.background != null && ImageAssets.tile != null) {
         Graphics2.drawImage(ImageAssets.background, 0, 0, 20);

         for(int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
            Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
         }
      }

      if (this.showLogo && ImageAssets.titleLogo != null) {
         Graphics2.drawImage(ImageAssets.titleLogo, Game.width / 2, Game.height / 20, 17);
      }

   }

   public void hide() {
   }

   public void draw() {
   }
}

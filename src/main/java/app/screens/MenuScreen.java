/*
 * Base for the list menus. It paints the shared backdrop and optional title logo, strips soft key
 * labels on pointer devices, and can show a line of career figures above the items. setStats
 * builds that line, and paintContent draws it one font height above menuY after the list content.
 * onItemSelected is an empty hook that subclasses override.
 */
package app.screens;

import app.core.Font;
import app.core.Game;
import app.gfx.Graphics2;
import app.gfx.Image;
import app.main.ImageAssets;
import app.ui.ListMenu;

public class MenuScreen extends ListMenu {
   protected boolean drawn = true;
   protected boolean showLogo = true;
   /**
    * Null means no stats line is drawn.
    */
   private String stats = null;

   public void paint() {
      this.drawn = false;
      Graphics2.fillColoredRect(11589863, 0, 0, Game.width, Game.height);
      if (ImageAssets.background != null && ImageAssets.tile != null) {
         Graphics2.drawImage(ImageAssets.background, 0, 0, 20);
         for (int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
            Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
         }
      }

      // The logo y is a twentieth of the screen height, e.g. 16 on a 320-high screen.
      int logoY = Game.height / 20;
      if (this.showLogo && ImageAssets.titleLogo != null) {
         Graphics2.drawImage(ImageAssets.titleLogo, Game.width / 2, logoY, 17);
      }
   }

   // touch devices get no soft key labels
   public final void setSoftKeys(Image leftLabel, Image rightLabel, Image leftIcon, Image rightIcon) {
      super.setSoftKeys(Game.hasPointer ? null : leftLabel, Game.hasPointer ? null : rightLabel, leftIcon, rightIcon);
   }

   /**
    * Shows a line of career figures (stars won, points, moves) above the items once that career
    * is loaded.
    */
   public final void setStats(int[] levelStars, boolean loaded, int points, int moves) {
      this.stats = null;
      // When not loaded, the line stays cleared. Otherwise negative star entries count as 0, e.g.
      // stars {3, -1, 2}, points 450 and moves 12 give "5 * 450 / 12".
      if (loaded) {
         int stars = 0;
         for (int i = 0; i < levelStars.length; i++) {
            stars += Math.max(0, levelStars[i]);
         }
         this.stats = stars + " * " + points + " / " + moves;
      }
   }

   protected void paintContent() {
      super.paintContent();
      if (this.stats != null) {
         // Placed one font height above the top edge of the list.
         Font.drawText(this.stats, Game.width / 2, this.menuY - Game.font.getHeight(), 17, 0);
      }
   }

   public final void hide() {
   }

   public void onItemSelected(int item) {
   }
}

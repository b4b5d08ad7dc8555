package app.screen;

import app.core.Font;
import app.core.Game;
import app.core.PointerEvent;
import app.gfx.Graphics2;
import game.Career;

/**
 * Shown when the board is cleared. The level earns 3 stars less one for each reshuffle, at least
 * 1; Career keeps them when they beat the best, and opens the next level (0 stars). Any key or a
 * tap starts the next level; after the last comes the first.
 */
public class LevelCompleteScreen extends app.ui.GameScreen {
   private int stars;
   private int next;
   private boolean go = false;

   public LevelCompleteScreen() {
      int level = game.Game.levelNumber;
      stars = Math.max(1, 3 - game.Game.moveCount);
      next = level < Career.maxLevel ? level + 1 : 0;
      Career.recordStars(level, stars);
      Career.recordStars(next, 0);
      Career.save();
   }

   public void update(float seconds) {
      if (go) {
         go = false;
         game.Game.levelNumber = next;
         game.Game.startLevel();
      }
   }

   public void draw() {
      Graphics2.fillColoredRect(0x203040, 0, 0, Game.width, Game.height);
      int h = Game.font.getHeight();
      int x = Game.width / 2;
      int y = Game.height / 2 - h * 3;
      long s = Game.timerValue / 1000L;
      Font.drawText(GameScreen.text("TID_CONGRATULATIONS"), x, y, 17, 0);
      Font.drawText(GameScreen.text("TID_LEVEL") + " " + (game.Game.levelNumber + 1), x, y + h, 17, 0);
      Font.drawText(GameScreen.text("TID_STARS") + " " + GameScreen.stars(stars), x, y + h * 2, 17, 0);
      Font.drawText(GameScreen.text("TID_BEST") + " " + GameScreen.stars(Career.getStars(game.Game.levelNumber)), x, y + h * 3, 17, 0);
      Font.drawText(GameScreen.text("TID_TIME") + " " + s / 60L + (s % 60L < 10L ? ":0" : ":") + s % 60L, x, y + h * 4, 17, 0);
      Font.drawText(GameScreen.text("TID_NEXT_LEVEL"), x, y + h * 5 + h / 2, 17, 0);
   }

   public boolean handleKeyEvent(PointerEvent e) {
      go |= !e.isHeld;
      return true;
   }

   public boolean onPointerReleased(PointerEvent e) {
      go = true;
      return true;
   }
}

package app.screen;

import app.core.Font;
import app.core.Game;
import app.core.OptionsMenu;
import app.core.PointerEvent;
import app.gfx.Graphics2;
import game.Career;
import game.Cursor;
import game.KeyState;

/**
 * The brick game's play screen: game.Game updates and draws the board. Keys: the arrows move the
 * cursor, fire or 5 picks the brick under it, 1 shows a hint, 3 reshuffles (a move), the right
 * soft key ends the game. A tap picks the brick under it. state is 1 in play and 11 when no moves
 * are left; then any key (but the soft keys) or a tap starts the level again.
 * Game.tick moves the cursor along y for KeyState.left/right and along x for up/down, so each
 * arrow sets the flag that moves the cursor its way. Keys and taps come on the host's event
 * thread and wait for the next update, so the board only changes on the loop thread.
 */
public class GameScreen extends app.ui.GameScreen {
   public int state = 1;
   // a key ('5' picks at the cursor), -1 a tap at tapX, tapY, 0 nothing
   private int pending = 0;
   private int tapX;
   private int tapY;

   public void setState(int state) {
      this.state = state;
   }

   public void update(float seconds) {
      int key = pending;
      pending = 0;
      if (key != 0 && state == 11) {
         game.Game.startLevel();
      } else if (key == '3') {
         game.Game.reshuffle();
      } else if (key == '1') {
         game.Game.showHint();
      } else if (key == '5') {
         Cursor.pick((int)game.Game.cursor.x, (int)game.Game.cursor.y);
      } else if (key < 0) {
         Cursor.pick(tapX, tapY);
      }

      game.Game.tick(Math.round(seconds * 1000.0F));
   }

   public void paint() {
      game.Game.render();
   }

   public void draw() {
      int level = game.Game.levelNumber;
      Font.drawText(text("TID_LEVEL") + " " + (level + 1) + " " + stars(Career.getStars(level)), Game.width / 2, 2, 17, 0);
      if (state == 11) {
         int h = Game.font.getHeight();
         Graphics2.fillColoredRect(0, 0, Game.height / 2 - h * 2, Game.width, h * 4);
         Font.drawText(text("TID_NO_MOVES"), Game.width / 2, Game.height / 2 - h, 17, 0);
         Font.drawText(text("TID_RESTART_LEVEL"), Game.width / 2, Game.height / 2, 17, 0);
      }
   }

   public void hide() {
      KeyState.left = KeyState.right = KeyState.up = KeyState.down = false;
   }

   public boolean handleKeyEvent(PointerEvent e) {
      int a = Game.action(e.key);
      if (a == Game.LEFT) {
         KeyState.up = e.isHeld;
      } else if (a == Game.RIGHT) {
         KeyState.down = e.isHeld;
      } else if (a == Game.UP) {
         KeyState.left = e.isHeld;
      } else if (a == Game.DOWN) {
         KeyState.right = e.isHeld;
      } else {
         return super.handleKeyEvent(e);
      }

      return true;
   }

   public boolean handleKey(int key) {
      if (Game.action(key) == Game.FIRE) {
         key = '5';
      }

      if (state == 11 || key == '1' || key == '3' || key == '5') {
         pending = key;
         return true;
      }

      return false;
   }

   public boolean goBack() {
      Game.popScreen();
      return true;
   }

   public boolean onPointerPressed(PointerEvent e) {
      if (!e.dragged) {
         tapX = e.x;
         tapY = e.y;
         pending = -1;
      }

      return true;
   }

   static String text(String key) {
      return Game.texts.getText(OptionsMenu.languageIndex, key);
   }

   static String stars(int n) {
      return "***".substring(0, Math.max(0, Math.min(3, n)));
   }
}

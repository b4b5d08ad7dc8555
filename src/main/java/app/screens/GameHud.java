/*
 * In-game heads-up screen. It draws the elapsed play time, forwards keys to Board and swaps soft
 * key images while Board is in selection mode. The time comes from Board.elapsedSeconds and is
 * formatted as mm:ss on each paint, but only while GameState.active. The left soft key cancels a
 * selection. The right soft key, like back, opens a PauseMenu that returns to this HUD, and other
 * released keys go to Board.handleKey.
 */
package app.screens;

import app.core.Font;
import app.core.Game;
import app.core.PointerEvent;
import app.ui.GameScreen;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.game.Board;
import app.game.GameState;

public final class GameHud extends GameScreen {
   /**
    * Scratch string that paint rebuilds from scratch on every call.
    */
   private String timeText;
   private boolean selecting;
   public GameHud() {
      this.dirty = false;
      this.screenId = 1001;
      setSoftKeys(null, null, ImageAssets.hudLeft, ImageAssets.hudRight);
   }

   public final void hide() {
   }

   public final void paint() {
      if (GameState.active) {
         // Format example: 125.7 seconds is cast to 125, giving minutes 2 and seconds 5, so the
         // text is " 02:05" with a leading space. Minutes above 99 just print more digits.
         this.timeText = " ";
         int minutes = (int) Board.elapsedSeconds / 60;
         if (minutes < 10) {
            this.timeText = new StringBuffer().append(this.timeText).append("0").toString();
         }
         this.timeText = new StringBuffer().append(this.timeText).append(minutes).append(":").toString();
         int seconds = (int) Board.elapsedSeconds % 60;
         if (seconds < 10) {
            this.timeText = new StringBuffer().append(this.timeText).append("0").toString();
         }
         this.timeText = new StringBuffer().append(this.timeText).append("").append(seconds).toString();

         // The localized label is joined with the time after the font's prepare step, and drawn at
         // 0, 0.
         Font.drawText(new StringBuffer().append(Game.texts.getText(OptionsMenu.languageIndex, "TID_TIME")).append(Game.font.prepare(this.timeText)).toString(), 0, 0, 20, 0);
      }
   }

   public final boolean handleKey(int key) {
      Board.handleKey(key);
      return true;
   }

   public final void draw() {
      // selecting mirrors Board.isSelecting(). Soft keys are reset only when that value flips, not
      // on every frame.
      if (Board.isSelecting() != this.selecting) {
         this.selecting = Board.isSelecting();
         if (this.selecting) {
            setSoftKeys(ImageAssets.altLeft, ImageAssets.altRight, ImageAssets.hudLeft, ImageAssets.hudRight);
         } else {
            setSoftKeys(null, null, ImageAssets.hudLeft, ImageAssets.hudRight);
         }
      }
   }

   public final void openPauseMenu() {
       setScreen( new PauseMenu());
       // The pause menu returns to this same HUD instance, so PauseMenu does not build a new one
       // on resume.
       current().setReturnTo(this);
       finished = true;
   }

   public final boolean goBack() {
       setScreen(new PauseMenu());
       current().setReturnTo(this);
       finished = true;
       return true;
   }

   public final boolean select() {
      // The left soft key only cancels an active selection. With none active it still reports the
      // key as handled.
      if (Board.isSelecting()) {
         Board.cancelSelection();
      }

      return true;
   }

   public final boolean onAction() {
      // Pause is cleared only while a game is running. The action is consumed either way.
      if (GameState.active && GameState.paused) {
         GameState.paused = false;
      }

      return true;
   }

   public final boolean handleKeyEvent(PointerEvent params) {
      // A released key first closes any overlay, then routes the soft keys to select or goBack and
      // every other key to Board. A held soft key goes to onAccept or onCancel, and any other held
      // key is left unhandled by returning false.
      if (!params.isHeld) {
         closeOverlay();
         if (params.key == Game.softKeyLeft) {
            return select();
         }

         if (params.key == Game.softKeyRight) {
            return goBack();
         }

         return handleKey(params.key);
      } else if (params.key == Game.softKeyLeft) {
         return onAccept();
      } else if (params.key == Game.softKeyRight) {
         return onCancel();
      }

      return false;
   }
}

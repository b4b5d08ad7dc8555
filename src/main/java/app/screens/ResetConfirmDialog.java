/*
 * Confirmation dialog for wiping saved progress. Yes resets the preferences, the career and the
 * achievements, and no leaves them as they are. After either answer the dialog finishes only when
 * a return screen is set; otherwise the key is reported as unhandled.
 */
package app.screens;

import app.core.Game;
import app.main.ImageAssets;
import app.main.Layout;
import app.core.OptionsMenu;
import app.game.Achievements;
import app.game.Career;

public final class ResetConfirmDialog extends DialogScreen {
   public ResetConfirmDialog() {
      // Uses the standard dialog area inside the margins, with dialogMode off.
      super(Layout.marginX, Layout.marginY, Game.width - 2 * Layout.marginX, Layout.dialogHeight, false);
      this.resetScroll();
      this.showBackground = false;
      Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_RESETGAME");
      this.setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_RESETGAME"));
      this.setSoftKeys(ImageAssets.softLeft, ImageAssets.softRight, ImageAssets.yesLeft, ImageAssets.yesRight);
   }

   public final boolean goBack() {
      if (returnScreen != null) {
         finished = true;
         return true;
      }
      else {
         return false;
      }
   }

   public final boolean select() {
      // All three resets run before the return-screen check, so they happen even when select
      // returns false.
      OptionsMenu.resetPreferences();
      Career.reset();
      Achievements.reset();
      if (returnScreen != null) {
         finished = true;
         return true;
      }
      else {
         return false;
      }
   }
}

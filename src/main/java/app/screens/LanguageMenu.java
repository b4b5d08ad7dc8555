/*
 * Language picker with six entries. Choosing one loads the game texts for that language when it is
 * not index 0, stores languageIndex, refreshes the texts and then moves on through
 * Game.showNextScreen. The constructor applies language 0 before any choice is made.
 */
package app.screens;

import app.core.Game;
import app.core.TextLoader;
import app.gfx.Graphics2;
import app.main.ImageAssets;
import app.core.OptionsMenu;

public final class LanguageMenu extends MenuScreen {   public final void layout()
      {
         // The menu fills a 125-high band that ends 7 pixels above the bottom, e.g. menuY 188 on a
         // 320-high screen.
         panelHeight = 125;
         int top = Game.height - 7 - panelHeight;
         menuX = 0;
         menuY = top;
         menuWidth = Game.width;
         menuHeight = panelHeight;
      }

   public LanguageMenu() {
      this.showLogo = false;
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_ENG"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_GER"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_SPA"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_ITA"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_FRA"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_POR"));
      // Only the left and right labels are set, and MenuScreen drops those on pointer devices. The
      // centre key images are null.
      this.setSoftKeys(ImageAssets.softLeft, ImageAssets.softRight, null, null);
      Game.texts.getText(OptionsMenu.languageIndex, "ID_SELECT_LANGUAGE");
      // Applies language 0 at once. Index 0 skips the reload, so this only sets languageIndex and
      // calls reloadTexts.
      this.onItemSelected(0);
   }

   public final void paint() {
      // A solid fill in color 0 replaces the shared backdrop.
      Graphics2.setColor(0);
      Graphics2.fillRect(0, 0, Game.width, Game.height);
   }

   public final void onItemSelected(int language) {
      // Index 0 keeps the current Game.texts. Any other index loads that language from
      // /gameTexts.EEE.
      if (language != 0) {
         Game.texts = TextLoader.load("/gameTexts.EEE", language);
      }

      OptionsMenu.languageIndex = language;
      Game.reloadTexts();
   }

   public final boolean handleCommand(int command, boolean held) {
      // A command id of 1000 plus an index applies the language even when held, but only a
      // released command moves on to the next screen.
      if (command >= 1000) {
         this.onItemSelected(command - 1000);
         if (!held) {
            Game.showNextScreen();
         }
         return true;
      } else {
         return super.handleCommand(command, held);
      }
   }

   public final boolean goBack() {
      // Back is refused, so a language must be picked.
      return false;
   }

   public final boolean select() {
      this.onItemSelected(selectedIndex);
      Game.showNextScreen();
      return true;
   }
}

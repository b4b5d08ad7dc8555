/*
 * Help menu with a tutorial entry followed by numbered help topics, six on pointer devices and
 * seven otherwise. Picking the tutorial sets up stage 1 of variant 0 in mode 0 and starts a
 * LoadingScreen. Picking a topic opens a scrolling DialogScreen with that topic's text and this
 * menu as its previous screen. The list sits in a band at the bottom of the screen, and no logo is
 * painted.
 */
package app.screens;

import app.core.Game;
import app.gfx.Graphics2;
import app.main.ImageAssets;
import app.main.Layout;
import app.core.OptionsMenu;
import app.game.Career;
import app.game.GameState;

public final class HelpMenu extends MenuScreen {   public final void layout()
      {
         // The panel is 125 high and ends 7 pixels above the bottom. The menu area starts 10
         // pixels higher and is 10 taller, e.g. on a 320-high screen top = 188, menuY = 178 and
         // menuHeight = 135.
         panelHeight = 125;
         int top = Game.height - 7 - panelHeight;
         menuX = 0;
         menuY = top - 10;
         menuWidth = Game.width;
         menuHeight = panelHeight + 10;
      }

   public HelpMenu() {
      this.showLogo = false;
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_TUTORIAL"));
      // The tutorial takes index 0, so headers 1 to count line up with the item indices that
      // onItemSelected turns into TID_HELP_ or TID_HELP_JAVA_ ids.
      int count = Game.hasPointer ? 6 : 7;

      for(int header = 1; header <= count; ++header) {
         this.addItem(Game.texts.getText(OptionsMenu.languageIndex, new StringBuffer().append("TID_HELP_HEADER_").append(header).toString()));
      }

      this.setSoftKeys(ImageAssets.softLeft, ImageAssets.softRight, ImageAssets.okLeft, ImageAssets.okRight);
   }

   public final void resetSelection() {
      super.resetSelection();
      this.selectedIndex = 0;
   }

   public final void onItemSelected(int item) {
      if (item == 0) {
         // Marks the tutorial as opened from help and forces Career.showTutorial on before
         // loading.
         TutorialScreen.fromHelp = true;
         GameState.variant = 0;
         GameState.stage = 1;
         GameState.mode = 0;
         Career.showTutorial = true;
         setScreen(new LoadingScreen());
         finished = true;
      } else {
         // The dialog sits 10 pixels lower and is 10 pixels shorter than the standard dialog area,
         // inside the horizontal margins.
         DialogScreen dialog = new DialogScreen(Layout.marginX, Layout.marginY + 10, Game.width - 2 * Layout.marginX, Layout.dialogHeight - 10, true, this);
         Game.texts.getText(OptionsMenu.languageIndex, "TID_HELP");
         String helpText = "";
         // The item index is the topic number, e.g. item 3 reads TID_HELP_3 on pointer devices and
         // TID_HELP_JAVA_3 otherwise.
         if (Game.hasPointer) {
            helpText = new StringBuffer().append(helpText).append(Game.texts.getText(OptionsMenu.languageIndex, new StringBuffer().append("TID_HELP_").append(item).toString())).toString();
         } else {
            helpText = new StringBuffer().append(helpText).append(Game.texts.getText(OptionsMenu.languageIndex, new StringBuffer().append("TID_HELP_JAVA_").append(item).toString())).toString();
         }

         dialog.setSoftKeys(null, null, ImageAssets.okLeft, ImageAssets.okRight);
         dialog.resetScroll();
         dialog.setText(helpText, "\r\n");
         // Clearing showBackground drops the title logo from the dialog's paint.
         dialog.showBackground = false;
         setScreen(dialog);
      }
   }

   public final boolean handleCommand(int param, boolean held) {
      // Held commands go to the base class, and released ids of 1000 or more pick item id - 1000.
      if (held) {
         return super.handleCommand(param, held);
      } else if (param >= 1000) {
         onItemSelected(param - 1000);
         return true;
      } else {
         return super.handleCommand(param, held);
      }
   }

   public final boolean goBack() {
      // Back only marks the menu finished; it opens no screen itself.
      finished = true;
      return true;
   }

   public final boolean select() {
      onItemSelected(selectedIndex);
      return true;
   }

   /**
    * Same backdrop as MenuScreen, but the logo is never drawn.
    */
   public final void paint() {
      drawn = false;
      Graphics2.fillColoredRect(11589863, 0, 0, Game.width, Game.height);
      if (ImageAssets.background != null && ImageAssets.tile != null) {
         Graphics2.drawImage(ImageAssets.background, 0, 0, 20);

         for(int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
            Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
         }
      }

   }
}

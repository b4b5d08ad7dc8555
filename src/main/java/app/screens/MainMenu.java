/*
 * Main menu with five entries: play, statistics, help, options and exit. The item indices are held
 * in fields so that onItemSelected can match them. Play opens ContinueConfirm when
 * Career.lastPlayed is positive and GameModeMenu otherwise. GameModeMenu, help and options make
 * this menu their return target and mark it finished. Statistics sets the return target but keeps
 * this menu open, and exit and continue only open their screens.
 */
package app.screens;

import app.core.Game;
import app.gfx.Graphics2;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.game.Career;
import app.ui.GameScreen;

public final class MainMenu extends MenuScreen {
   private int scrollTime = 0;  
   /**
    * These values must match the order of the addItem calls in the constructor.
    */
   private int itemPlay = 0;
   private int itemStatistics = 1;
   private int itemHelp = 2;
   private int itemOptions = 3;
   private int itemExit = 4;
   public MainMenu() {
      this.showLogo = true;
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_PLAY"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_STATISTICS"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_HELP"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_OPTIONS"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_EXIT"));
      this.scrollTime = 0;
      this.setSoftKeys(ImageAssets.softLeft, ImageAssets.softRight, null, null);
   }

   public final void onItemSelected(int item) {
      if (item == itemPlay) {
        // A positive lastPlayed offers to continue. WinScreen sets it to 0 after a win.
        if (Career.lastPlayed > 0) {
            setScreen(new ContinueConfirm());
         }
         else {
            setScreen(new GameModeMenu());
            current().setReturnTo(this);
            finished = true;
         }
      }

      // These are separate ifs rather than else-ifs, but the indices are distinct, so at most one
      // branch runs.
      if (item == itemHelp) {
         setScreen(new HelpMenu());
         GameScreen.current().setReturnTo(this);
         finished = true;
      }

      if (item == itemOptions) {
         setScreen(new OptionsMenu());
         GameScreen.current().setReturnTo(this);
         finished = true;
      }

      if (item == itemExit) {
         setScreen(new ExitDialog());
      }

      if (item == itemStatistics) {
         setScreen(new StatisticsMenu());
         current().setReturnTo(this);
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

   public final boolean select() {
      onItemSelected(selectedIndex);
      return true;
   }

   public final void paint() {
      this.drawn = false;
      Graphics2.fillColoredRect(11589863, 0, 0, Game.width, Game.height);
      if (ImageAssets.background != null && ImageAssets.tile != null) {
         Graphics2.drawImage(ImageAssets.background, 0, 0, 20);

         for(int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
            Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
         }
      }

      // The logo sits at a fixed y of 17.
      if (ImageAssets.titleLogo != null) {
         Graphics2.drawImage(ImageAssets.titleLogo, Game.width / 2, 17, 17);
      }

   }

   public final void update(float time) {
       super.update(time);
      // Adds whole milliseconds, e.g. 0.016 seconds adds 16.
      this.scrollTime += (int)(time * 1000.0F);
   }
}

/*
 * Pause menu shown over a running game. Building it sets GameState.paused and, when Board has
 * hints, adds a use-hint entry first. onItemSelected removes that offset, so the switch sees
 * resume, options, reset and quit as 0 to 3. Resume restarts the music, makes sure a GameHud is
 * the return target, clears the current screen and unpauses. The other entries open their screen
 * with this menu as its return target.
 */
package app.screens;

import app.core.Game;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.game.Board;
import app.game.GameState;
import app.ui.GameScreen;

public final class PauseMenu extends MenuScreen {
   public final void layout() {
      // The menu fills a 125-high band that ends 7 pixels above the bottom of the screen.
      panelHeight = 125;
      int top = Game.height - 7 - panelHeight;
      menuX = 0;
      menuY = top;
      menuWidth = Game.width;
      menuHeight = panelHeight;
   }

   public PauseMenu() {
      this.showLogo = false;
      this.drawn = false;
      GameState.paused = true;
      // The hint entry is listed only while Board reports hints.
      if (Board.hasHints()) {
         addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_USEHINT"));
      }

      addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_RESUME"));
      addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_OPTIONS"));
      addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_RESETGAME"));
      addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_QUIT"));
      setSoftKeys(ImageAssets.softLeft, ImageAssets.softRight, null, null);
      Game.texts.getText(OptionsMenu.languageIndex, "TID_HEADER_PAUSE");
   }

   public final void resetSelection() {
      super.resetSelection();
      selectedIndex = 0;
   }

   public final void onItemSelected(int item) {
      // Example with hints on: item 2 becomes 1 and opens options.
      if (Board.hasHints()) {
         if (item == 0) {
            // using a hint also resumes the game below
            Board.useHint();
         } else {
            --item;
         }
      }

      switch(item) {
      case 0:
         Game.sound.playMidi("/galaxy_3.mid");
         // Without a return target, a new GameHud is supplied so that the game has a screen to
         // return to.
         if (getReturnTo() == null) {
            setReturnTo(new GameHud());
         }

         setScreen(null);
         finished = true;
         GameState.paused = false;
         return;
      case 1:
         setScreen(new OptionsMenu());
         GameScreen.current().setReturnTo(this);
         finished = true;
         return;
      case 2:
         setScreen(new RetryConfirm());
         GameScreen.current().setReturnTo(this);
         finished = true;
         return;
      case 3:
         setScreen(new app.screens.QuitConfirm());
         GameScreen.current().setReturnTo(this);
         finished = true;
         return;
      default:
      }
   }

   public final boolean handleCommand(int param, boolean held) {
      // A released command is always read as 1000 plus an item index, e.g. 1001 picks item 1.
      if (held) {
         return super.handleCommand(param, held);
      } else {
         onItemSelected(param - 1000);
         return true;
      }
   }

   public final boolean select() {
      onItemSelected(selectedIndex);
      return true;
   }
}

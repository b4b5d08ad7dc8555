/*
 * Menu that lists five difficulty levels. Picking one stores its index as GameState.variant and
 * moves on to LevelSelectMenu, while back opens GameModeMenu. A pick can arrive through select,
 * which uses the highlighted index, or through handleCommand with a command id of 1000 plus the
 * item index. Labels are fetched once in the constructor in the language current at that moment.
 */
package app.screens;

import app.core.Game;
import app.gfx.Graphics2;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.game.GameState;

public final class DifficultyMenu extends MenuScreen {
   /**
    * Milliseconds accumulated by update, starting from 0.
    */
   private int scrollTime = 0;

   public DifficultyMenu() {
      this.showLogo = true;
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_EASY"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_MEDIUM"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_CHALLENGING"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_HARD"));
      this.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_EXPERT"));
      this.scrollTime = 0;
      this.setSoftKeys(ImageAssets.softLeft, ImageAssets.softRight, ImageAssets.okLeft, ImageAssets.okRight);
   }

   public final void resetSelection() {
      super.resetSelection();
      // After the base reset, the highlight is forced back onto the first level.
      this.selectedIndex = 0;
   }

   public final void onItemSelected(int variant) {
      // The item index is used directly as the variant, so item order must match the variant
      // numbering that WinScreen uses in its variant * 100 + stage record index.
      GameState.variant = variant;
      setScreen(new LevelSelectMenu());
      finished = true;
   }

   public final boolean handleCommand(int command, boolean held) {
      // Held commands go straight to the base class. Only a released command id of 1000 or more
      // counts as an item pick, e.g. 1003 selects item 3, the fourth level.
      if (held) {
         return super.handleCommand(command, held);
      } else if (command >= 1000) {
         this.onItemSelected(command - 1000);
         return true;
      } else {
         return super.handleCommand(command, held);
      }
   }

   public final boolean goBack() {
      setScreen(new GameModeMenu());
      return true;
   }

   public final boolean select() {
      this.onItemSelected(selectedIndex);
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

      // The logo sits at a fixed y of 17 here, not at the Game.height / 20 that MenuScreen uses.
      if (ImageAssets.titleLogo != null) {
         Graphics2.drawImage(ImageAssets.titleLogo, Game.width / 2, 17, 17);
      }

   }

   public final void update(float time) {
       super.update(time);
      // Converts the seconds passed in to whole milliseconds, e.g. 0.016 adds 16.
      this.scrollTime += (int)(time * 1000.0F);
   }
}

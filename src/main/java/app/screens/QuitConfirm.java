package app.screens;

import app.main.ImageAssets;
import app.main.Layout;
import app.core.OptionsMenu;
import app.core.Game;
import app.ui.GameScreen;

public final class QuitConfirm extends DialogScreen {

  public QuitConfirm()
  {
    super(Layout.marginX, Layout.marginY, Game.width - Layout.marginX * 2, Layout.dialogHeight, false);

    resetScroll();
    showBackground = false;
    
    Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_QUIT");
    setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_QUIT"));

    
    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }

  /**
   * Yes quits the game. It keeps the game in progress, closes the current screen, unpauses and
   * deactivates play, then returns to the menu and releases the game.
   */
  public final boolean select()
  {
    app.game.Board.saveGame();
    GameScreen.setScreen(null);
    Game.state = 3;
    app.game.GameState.paused = false;
    app.game.GameState.active = false;
    Game.openMainMenu();
    Game.releaseGame();
    return true;
  }
}

package app.screens;

import ag.ImageAssets;
import ag.Layout;
import ag.Strings;

public final class QuitConfirm extends DialogScreen {

  public QuitConfirm()
  {
    super(Layout.MARGIN_X, Layout.TOP, aa.Game.width - Layout.MARGIN_X * 2, Layout.HEIGHT, false);

    reset();
    showBackground = false;
    
    aa.Game.localizer.get(Strings.TABLE, "TID_SURE_QUIT");
    setMessage(aa.Game.localizer.get(Strings.TABLE, "TID_SURE_QUIT"));

    
    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }

  /**
   * Cancel quits the game. It clears the board, closes the current screen, unpauses and
   * deactivates play, then returns to the menu and releases the game.
   */
  public final boolean cancel()
  {
    app.game.Board.clearState();
    ab.GameScreen.open(null);
    aa.Game.state = 3;
    app.game.GameState.paused = false;
    app.game.GameState.active = false;
    aa.Game.returnToMenu();
    aa.Game.releaseGame();
    return true;
  }
}

package app.screens;

import ag.ImageAssets;
import ag.Layout;
import ag.Strings;

public final class RetryConfirm extends DialogScreen {

  public RetryConfirm()
  {
    super(Layout.MARGIN_X, Layout.TOP, aa.Game.width - Layout.MARGIN_X * 2, Layout.HEIGHT, false);

    reset();
    showBackground = false;
    setMessage(aa.Game.localizer.get(Strings.TABLE, "TID_SURE_RETRY"));

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }
  /**
   * Closes only once text is set.
   */
  public final boolean confirm() {
    if (text != null) {
      closed = true;
      return true;
    }
    return false;
  }

  /**
   * Restarts play. Outside mode 0 it picks a new stage in 1..100 and counts it in modeStats[mode -
   * 1]. Then it resets state, opens the HUD and marks play active.
   */
  public final boolean cancel()
  {
    app.game.Career.lastPlayed = 0;
    if (app.game.GameState.mode != 0) {
      app.game.GameState.stage = aa.RandomUtil.nextInt(100) + 1;
      int[] stats = app.game.Career.modeStats;
      int i = app.game.GameState.mode - 1;
      stats[i] += 1;
    }
    app.game.GameState.reset();
    ab.GameScreen.open(new GameHud());
    aa.Game.state = 4;
    app.game.GameState.active = true;
    closed = true;
    return true;
  }
}

/*
 * Dialog asking whether to restart the round. Back closes it once its text is set, and select
 * starts a fresh game straight into GameHud without a LoadingScreen.
 */
package app.screens;

import app.main.ImageAssets;
import app.main.Layout;
import app.core.OptionsMenu;
import app.core.Game;
import app.core.RandomUtil;
import app.ui.GameScreen;

public final class RetryConfirm extends DialogScreen {

  public RetryConfirm()
  {
    super(Layout.marginX, Layout.marginY, Game.width - Layout.marginX * 2, Layout.dialogHeight, false);

    resetScroll();
    showBackground = false;
    setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_RETRY"));

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }
  public final boolean goBack() {
    if (text != null) {
      finished = true;
      return true;
    }
    return false;
  }

  public final boolean select()
  {
    app.game.Career.lastPlayed = 0;
    // Mode 0 keeps the current stage. Other modes draw a new stage in 1..100 and count it in
    // modeStats[mode - 1], so mode 3 adds to modeStats[2].
    if (app.game.GameState.mode != 0) {
      app.game.GameState.stage = RandomUtil.nextInt(100) + 1;
      int[] stats = app.game.Career.modeStats;
      int i = app.game.GameState.mode - 1;
      stats[i] += 1;
    }
    app.game.GameState.startGame();
    GameScreen.setScreen(new GameHud());
    Game.state = 4;
    app.game.GameState.active = true;
    finished = true;
    return true;
  }
}

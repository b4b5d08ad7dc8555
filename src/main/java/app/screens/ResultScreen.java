/*
 * End-of-round screen. When Board.remainingTime is above zero it shows congratulations and counts
 * the win in Career.difficultyStats; otherwise it shows a times-up message. It clears
 * Career.lastPlayed and sets Game.state to 3. Back goes to the main menu, and select starts
 * another round through LoadingScreen.
 */
package app.screens;

import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.core.Game;
import app.core.RandomUtil;
import app.ui.GameScreen;
import app.ui.TextPanel;

public final class ResultScreen extends PlainScreen {
  
  private TextPanel text;

  public ResultScreen()
  {
    showBackground = false;
    showLogo = false;

    String result = Game.texts.getText(OptionsMenu.languageIndex, "TID_RESULT_WIN");
    // The panel is five lines plus 5 px tall, and its bottom edge sits 5 px below the screen
    // middle.
    text = new TextPanel(false, 0, Game.height / 2 - Game.font.getHeight() * 5, Game.width, Game.font.getHeight() * 5 + 5);
    if (app.game.Board.remainingTime > 0.0F) {
      int[] stats =  app.game.Career.difficultyStats;
      // Wins are counted from slot 4 on, so mode 2 adds to difficultyStats[6].
      int i = app.game.GameState.mode + 4;
      stats[i] += 1;
      text.setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_CONGRATULATIONS"));
    } else {
      text.setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_TIMESUP"));
    }
    app.game.Career.lastPlayed = 0;

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SCROLL_UP, ImageAssets.SCROLL_DOWN);

    Game.state = 3;
  }

  public final void resetScroll()
  {
    scrollY = 0;
    scrollTargetY = menuHeight;
  }

  
  public final void update(float delta)
  {
    super.update(delta);
    text.update(delta);
  }

  public final void draw()
  {
    text.draw();
  }
  public final boolean goBack() {
    // Game.state is set to 3 again before leaving, as in the constructor.
    Game.state = 3;
    GameScreen.setScreen(new MainMenu());
    Game.openMainMenu();
    return true;
  }

  /**
   * Starts another round with a new stage in 1..100 and counts it in modeStats[mode - 1], so mode
   * must be at least 1 here. onAction does the same.
   */
  public final boolean select() {
    app.game.GameState.stage = RandomUtil.nextInt(100) + 1;
    int[] stats = app.game.Career.modeStats;
    int i = app.game.GameState.mode - 1;
    stats[i] += 1;
    GameScreen.setScreen(new LoadingScreen());
    return true;
  }

  public final boolean onAction() {
    return select();
  }
}

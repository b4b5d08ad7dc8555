package app.screens;

import ag.ImageAssets;
import ag.Strings;

public final class ResultScreen extends PlainScreen {
  
  private ab.TextPanel text;

  /**
   * The round counts as won only when remainingTime is above 0. Only a win bumps
   * difficultyStats[mode + 4], so that array needs at least mode + 5 entries. lastPlayed is
   * cleared either way.
   */
  public ResultScreen()
  {
    showBackground = false;
    showLogo = false;

    String result = aa.Game.localizer.get(Strings.TABLE, "TID_RESULT_WIN");
    text = new ab.TextPanel(false, 0, aa.Game.height / 2 - aa.Game.font.getHeight() * 5, aa.Game.width, aa.Game.font.getHeight() * 5 + 5);
    if (app.game.Board.remainingTime > 0.0F) {
      int[] stats =  app.game.Career.difficultyStats;
      int i = app.game.GameState.mode + 4;
      stats[i] += 1;
      text.setText(aa.Game.localizer.get(Strings.TABLE, "TID_CONGRATULATIONS"));
    } else {
      text.setText(aa.Game.localizer.get(Strings.TABLE, "TID_TIMESUP"));
    }
    app.game.Career.lastPlayed = 0;

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SCROLL_UP, ImageAssets.SCROLL_DOWN);

    aa.Game.state = 3;
  }

  /**
   * Scrolling starts at 0 with the target set to the full height.
   */
  public final void reset()
  {
    scrollPos = 0;
    scrollTarget = height;
  }

  
  public final void update(float delta)
  {
    super.update(delta);
    text.update(delta);
  }

  public final void draw()
  {
    text.render();
  }
  public final boolean confirm() {
    aa.Game.state = 3;
    ab.GameScreen.open(new MainMenu());
    aa.Game.returnToMenu();
    return true;
  }

  /**
   * Starts another round with a new stage in 1..100 and counts it in modeStats[mode - 1], so mode
   * must be at least 1 here. onDismiss does the same.
   */
  public final boolean cancel() {
    app.game.GameState.stage = aa.RandomUtil.nextInt(100) + 1;
    int[] stats = app.game.Career.modeStats;
    int i = app.game.GameState.mode - 1;
    stats[i] += 1;
    ab.GameScreen.open(new LoadingScreen());
    return true;
  }

  public final boolean onDismiss() {
    return cancel();
  }
}

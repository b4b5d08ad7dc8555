package app.screens;

import ag.ImageAssets;
import ag.Layout;
import ag.Strings;

public final class ContinueConfirm extends DialogScreen {

  public ContinueConfirm()
  {
    super(Layout.MARGIN_X, Layout.TOP, aa.Game.width - Layout.MARGIN_X * 2, Layout.HEIGHT, false);

    reset();

    aa.Game.localizer.get(Strings.TABLE, "TID_SURE_EXIT");
    String message = aa.Game.localizer.get(Strings.TABLE, "TID_INPROGRESS") + '\u00ff';
    // hintsLeft values outside 0..4 still get the timed label and then fall through to the level
    // number.
    if (app.game.Career.hintsLeft != 0) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_TIMED");
      message = message + '\u00ff';
    } else if (app.game.Career.coins == 0) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_EASY");
    } else if (app.game.Career.coins == 1) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_MEDIUM");
    } else if (app.game.Career.coins == 2) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_CHALLENGING");
    } else if (app.game.Career.coins == 3) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_HARD");
    } else if (app.game.Career.coins == 4) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_EXPERT");
    }
    if (app.game.Career.hintsLeft == 1) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_10MINUTES");
    } else if (app.game.Career.hintsLeft == 2) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_20MINUTES");
    } else if (app.game.Career.hintsLeft == 3) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_30MINUTES");
    } else if (app.game.Career.hintsLeft == 4) {
      message = message + aa.Game.localizer.get(Strings.TABLE, "TID_60MINUTES");
    } else {
      message = message + aa.Game.font.fit(" " + app.game.Career.currentLevel);
    }
    message = message + '\u00ff';
    message = message + '\u00ff';
    message = message + aa.Game.localizer.get(Strings.TABLE, "TID_SURE_CONTINUE");
    setMessage(message);

    showBackground = false;

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }

  /**
   * Goes back to GameModeMenu, with a MainMenu attached as its dialog.
   */
  public final boolean confirm()
  {
    GameModeMenu screen = new GameModeMenu();
    ab.GameScreen.replace(screen);
    ab.GameScreen.currentScreen().showDialog(new MainMenu());
    closed = true;
    return true;
  }

  /**
   * Resumes the saved game. coins, hintsLeft and currentLevel are copied into difficulty, mode and
   * stage respectively.
   */
  public final boolean cancel()
  {
    app.game.GameState.difficulty = app.game.Career.coins;
    app.game.GameState.mode = app.game.Career.hintsLeft;
    app.game.GameState.stage = app.game.Career.currentLevel;
    ab.GameScreen.replace(new LoadingScreen());
    closed = true;
    return true;
  }
}

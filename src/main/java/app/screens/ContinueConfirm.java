package app.screens;

import app.main.ImageAssets;
import app.main.Layout;
import app.core.OptionsMenu;
import app.core.Game;
import app.ui.GameScreen;

public final class ContinueConfirm extends DialogScreen {

  public ContinueConfirm()
  {
    // The dialog spans the screen width minus a margin on each side.
    super(Layout.marginX, Layout.marginY, Game.width - Layout.marginX * 2, Layout.dialogHeight, false);

    resetScroll();

    Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_EXIT");
    String message = Game.texts.getText(OptionsMenu.languageIndex, "TID_INPROGRESS") + '\u00ff';
    // savedMode values outside 0..4 still get the timed label and then fall through to the level
    // number.
    if (app.game.Career.savedMode != 0) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_TIMED");
      message = message + '\u00ff';
    } else if (app.game.Career.savedVariant == 0) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_EASY");
    } else if (app.game.Career.savedVariant == 1) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_MEDIUM");
    } else if (app.game.Career.savedVariant == 2) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_CHALLENGING");
    } else if (app.game.Career.savedVariant == 3) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_HARD");
    } else if (app.game.Career.savedVariant == 4) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_EXPERT");
    }
    // For example, mode 0, variant 2 and level 7 give the in-progress line, the challenging label
    // and " 7". Mode 2 gives the timed label followed by the 20-minute label, with no difficulty
    // or level.
    if (app.game.Career.savedMode == 1) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_10MINUTES");
    } else if (app.game.Career.savedMode == 2) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_20MINUTES");
    } else if (app.game.Career.savedMode == 3) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_30MINUTES");
    } else if (app.game.Career.savedMode == 4) {
      message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_60MINUTES");
    } else {
      message = message + Game.font.prepare(" " + app.game.Career.currentLevel);
    }
    message = message + '\u00ff';
    message = message + '\u00ff';
    message = message + Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_CONTINUE");
    setText(message);

    showBackground = false;

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }

  /**
   * setReturnTo is called on GameScreen.current() right after setScreen, so it targets the new
   * GameModeMenu, and Back from there reaches MainMenu.
   */
  public final boolean goBack()
  {
    GameModeMenu screen = new GameModeMenu();
    GameScreen.setScreen(screen);
    GameScreen.current().setReturnTo(new MainMenu());
    finished = true;
    return true;
  }

  /**
   * Resumes the saved game. savedVariant, savedMode and currentLevel become the variant, mode and
   * stage respectively.
   */
  public final boolean select()
  {
    app.game.GameState.variant = app.game.Career.savedVariant;
    app.game.GameState.mode = app.game.Career.savedMode;
    app.game.GameState.stage = app.game.Career.currentLevel;
    GameScreen.setScreen(new LoadingScreen());
    finished = true;
    return true;
  }
}

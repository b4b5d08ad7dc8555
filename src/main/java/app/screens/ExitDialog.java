/*
 * Yes/no dialog asking the TID_SURE_EXIT question. Back replaces it with a new MainMenu, while
 * select pops the current screen through Game.popScreen.
 */
package app.screens;

import app.main.ImageAssets;
import app.main.Layout;
import app.core.OptionsMenu;
import app.core.Game;
import app.ui.GameScreen;

public final class ExitDialog extends DialogScreen {

  public ExitDialog()
  {
    super(Layout.marginX, Layout.marginY, Game.width - Layout.marginX * 2, Layout.dialogHeight, false);

    resetScroll();

    Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_EXIT");
    setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_EXIT"));
    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }

  public final boolean goBack()
  {
    GameScreen.setScreen(new MainMenu());
    return true;
  }

  public final boolean select()
  {
    Game.popScreen();
    return true;
  }
}

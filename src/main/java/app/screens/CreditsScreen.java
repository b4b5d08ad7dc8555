package app.screens;

import app.main.ImageAssets;
import app.main.Layout;
import app.core.OptionsMenu;
import app.core.Game;
import app.ui.GameScreen;

public final class CreditsScreen extends DialogScreen {
  
  public CreditsScreen(boolean flag, int value, boolean option, GameScreen parent)
  {
    super(Layout.marginX, Layout.marginY, Game.width - Layout.marginX * 2, Layout.dialogHeight, true, 0, false, parent);
    
    showBackground = false;
    resetScroll();
    
    String credits = "";
    credits = Game.texts.getText(OptionsMenu.languageIndex, "GAME_TITLE") + '\u00ff';
    credits = credits + Game.texts.getText(OptionsMenu.languageIndex, "GAME_VERSION");
    credits = credits + '\u00ff';
    credits = credits + Game.texts.getText(OptionsMenu.languageIndex, "TID_CREDITS_TEXT");
    setText(credits);

    setSoftKeys(null, null, ImageAssets.SCROLL_UP, ImageAssets.SCROLL_DOWN);
  }

  /**
   * Back closes the dialog only once text has been set. select is a no-op, so the credits cannot
   * be confirmed away.
   */
  public final boolean goBack()
  {
    if (text != null) {
      finished = true;
      return true;
    }
    return false;
  }
  public final boolean select() {
    return false;
  }
}

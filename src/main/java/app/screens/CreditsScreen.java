package app.screens;

import ag.ImageAssets;
import ag.Layout;
import ag.Strings;

public final class CreditsScreen extends DialogScreen {
  
  public CreditsScreen(boolean flag, int value, boolean option, ab.GameScreen parent)
  {
    super(Layout.MARGIN_X, Layout.TOP, aa.Game.width - Layout.MARGIN_X * 2, Layout.HEIGHT, true, 0, false, parent);
    
    showBackground = false;
    reset();
    
    String credits = "";
    credits = aa.Game.localizer.get(Strings.TABLE, "GAME_TITLE") + '\u00ff';
    credits = credits + aa.Game.localizer.get(Strings.TABLE, "GAME_VERSION");
    credits = credits + '\u00ff';
    credits = credits + aa.Game.localizer.get(Strings.TABLE, "TID_CREDITS_TEXT");
    setMessage(credits);

    setSoftKeys(null, null, ImageAssets.SCROLL_UP, ImageAssets.SCROLL_DOWN);
  }

  /**
   * Closes only once text is set. Otherwise it returns false, as cancel always does.
   */
  public final boolean confirm()
  {
    if (text != null) {
      closed = true;
      return true;
    }
    return false;
  }
  public final boolean cancel() {
    return false;
  }
}

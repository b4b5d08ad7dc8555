package app.screens;

import ag.ImageAssets;
import ag.Layout;
import ag.Strings;

/**
 * Exit confirmation. Confirm opens a new MainMenu, and cancel pops this dialog off the screen
 * stack.
 */
public final class ExitDialog extends DialogScreen {

  public ExitDialog()
  {
    super(Layout.MARGIN_X, Layout.TOP, aa.Game.width - Layout.MARGIN_X * 2, Layout.HEIGHT, false);

    reset();

    aa.Game.localizer.get(Strings.TABLE, "TID_SURE_EXIT");
    setMessage(aa.Game.localizer.get(Strings.TABLE, "TID_SURE_EXIT"));
    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }

  public final boolean confirm()
  {
    ab.GameScreen.open(new MainMenu());
    return true;
  }

  public final boolean cancel()
  {
    aa.Game.popScreen();
    return true;
  }
}

/*
 * Full-screen page that centres a block of wrapped text lines with one footer image beneath it.
 * The constructor splits the message at '+' to the screen width and tries to load frameCount
 * images named basePath, index, .png. draw only ever shows the first frame.
 */
package app.screens;

import java.util.Vector;

import app.main.ImageAssets;
import app.core.Game;
import app.core.Font;
import app.gfx.Graphics2;
import app.gfx.Image;
import app.gfx.ImageLoader;

public class MessageScreen extends PlainScreen {
  private Vector lines = new Vector();
  private Image footerImage;
  private Image[] frames;
  private int cursor = 0;

  public MessageScreen(String title, String message, int repeats, String basePath, int frameCount) {
    showBackground = false;
    showLogo = false;

    menuWidth = Game.width;
    menuHeight = Game.height;
    lines = Font.split(message, "+", menuWidth, 0);

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);

    frames = new Image[frameCount];
    // An exception stops the loop early and leaves later slots null, which the check below treats
    // as a missing frame.
    try {
      for (int i = 0; i < frameCount; i++) {
        frames[i] = ImageLoader.load(basePath + i + ".png");
      }
    } catch (Exception e) {}
    // Falls back to the first frame alone when any frame is missing
    boolean allOk = true;
    for (int i = 0; i < frameCount; i++) {
      if (frames[i] == null) {
        allOk = false;
        break;
      }
    }
    if (allOk == false) {
      // The fallback loads only frame 0; if that is also missing, footerImage stays null and draw
      // shows the text alone.
      frames = new Image[1];
      frames[0] = ImageLoader.load(basePath + 0 + ".png");
    }
  }

  public final void onShow() {}

  public void draw()
  {
    if (frames != null) {
      footerImage = frames[0];
    }
    int lineHeight = Game.font.getHeight();
    int totalBlock = lineHeight * lines.size() + (footerImage != null ? footerImage.getHeight() : 0);
    
    // Example: 3 lines of 20 px and a 40 px footer give a 100 px block. On a 320 px screen it
    // starts at y 110, the last line sits at 150 and the image at 170.
    int y = (menuHeight - totalBlock) / 2;
    int rowY = 0;
    for (int i = 0; i < lines.size(); i++) {
      rowY = y + i * lineHeight;
      Font.drawText((String)lines.elementAt(i), menuWidth >> 1, rowY, 17, 0);
    }
    if (footerImage != null) {
      Graphics2.drawImage(footerImage, menuWidth >> 1, rowY + lineHeight, 17);
    }
  }

  public final void paint()
  {
    drawn = false;
  }

  public final void paintForeground() {}
}

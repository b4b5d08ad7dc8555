package app.screens;

import java.util.Vector;

import ag.ImageAssets;

public class MessageScreen extends PlainScreen {
  private Vector lines = new Vector();
  private ad.Image footerImage;
  private ad.Image[] frames;
  private int cursor = 0;

  /**
   * The message is split into lines on "+" to fit the screen width. Frames are loaded from
   * basePath + index + ".png" for 0..frameCount-1. An exception stops loading and leaves the
   * remaining entries null.
   */
  public MessageScreen(String title, String message, int repeats, String basePath, int frameCount) {
    showBackground = false;
    showLogo = false;

    width = aa.Game.width;
    height = aa.Game.height;
    lines = aa.Font.split(message, "+", width, 0);

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);

    frames = new ad.Image[frameCount];
    try {
      for (int i = 0; i < frameCount; i++) {
        frames[i] = ad.ImageLoader.loadOptional(basePath + i + ".png");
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
      frames = new ad.Image[1];
      // frames[0] may still be null here; draw then leaves out the footer.
      frames[0] = ad.ImageLoader.loadOptional(basePath + 0 + ".png");
    }
  }

  public final void onShow() {}

  /**
   * Centres the text lines and footer vertically as one block. For example, height 320, 4 lines of
   * 20 and a 40-pixel image give totalBlock 120 and y = 100. The footer sits one line below the
   * last text line.
   */
  public void draw()
  {
    if (frames != null) {
      footerImage = frames[0];
    }
    int lineHeight = aa.Game.font.getHeight();
    int totalBlock = lineHeight * lines.size() + (footerImage != null ? footerImage.getHeight() : 0);
    
    int y = (height - totalBlock) / 2;
    int rowY = 0;
    for (int i = 0; i < lines.size(); i++) {
      rowY = y + i * lineHeight;
      aa.Font.drawString((String)lines.elementAt(i), width >> 1, rowY, 17, 0);
    }
    if (footerImage != null) {
      ad.Graphics.drawImage(footerImage, width >> 1, rowY + lineHeight, 17);
    }
  }

  public final void paintBackground()
  {
    drawn = false;
  }

  public final void paintForeground() {}
}

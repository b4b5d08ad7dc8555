/*
 * Turns keypad presses into three-digit debug codes: '*' clears the code, digit keys fill the
 * hundreds, tens and units in turn, and '#' applies it. Codes 200..225 unlock achievement code -
 * 200, 998 toggles the memory bar and 999 toggles the FPS readout, and drawDebug draws both.
 */
package app.screens;

import app.core.Game;
import app.core.Font;
import app.gfx.Graphics2;


public final class CheatInput {
  private static int cheatCode;
  private static int digitCount = 0;
  private static boolean showFps = false;
  private static boolean showMemory = false;

  public static void onKey(int keyCode)
  {
    int digit = 0;
    switch (keyCode)
    {
    case 42: 
      cheatCode = 0;
      digitCount = 0;
      return;
    case 35: 
      // Codes 100, 101, 103 and 104 stop here and do nothing.
      switch (cheatCode)
      {
      case 100:
      case 101:
      case 103:
      case 104:
        return;
      }
      if ((cheatCode >= 200) && (cheatCode <= 225)) {
        app.game.Achievements.unlock(cheatCode - 200);
      } else if (cheatCode == 998) {
        showMemory = !showMemory;
      } else if (cheatCode == 999) {
        showFps = !showFps;
      }
      break;
    case 48: 
    case 49: 
    case 50: 
    case 51: 
    case 52: 
    case 53: 
    case 54: 
    case 55: 
    case 56: 
    case 57: 
      digit = keyCode - 48;
      // A fourth digit starts a new code, and '#' does not reset the code: after 2, 0, 5, pressing
      // 3 leaves 300 pending.
      if (digitCount == 3) {
        cheatCode = 0;
        digitCount = 0;
      }
      if (digitCount == 0) {
        cheatCode += digit * 100;
      }
      if (digitCount == 1) {
        cheatCode += digit * 10;
      }
      if (digitCount == 2) {
        cheatCode += digit;
      }
      digitCount += 1;
      break;
    }
  }

  public static void drawDebug()
  {
    if (showFps) {
      Graphics2.setColor(16740464);
      Font.drawText(Game.font.prepare("FPS: " + Game.fps), 0, Game.height, 36, 0);
    }
    if (showMemory) {
      // freeRatio holds the used share: with 1024 KB total and 256 KB free it is 0.75, so the
      // second bar covers three quarters of the width.
      float freeRatio = 1.0F - (float)(Runtime.getRuntime().freeMemory() / 1024L) / (Runtime.getRuntime().totalMemory() / 1024L);
      int fill = (int)(freeRatio * Game.width);
      Graphics2.setColor(4255808);
      Graphics2.fillRect(0, 0, Game.width, 8);
      Graphics2.setColor(16728128);
      Graphics2.fillRect(0, 0, fill, 8);
    }
  }
}

/*
 * Loading screen that draws a progress bar and spreads stage loading over frames. draw increments
 * frameCounter, and update acts on its value. At frame 5 it resets the engine and loads /map1.lrs.
 * At frame 11 it opens the main game screen, marks itself finished and sets Game.state to 4. In
 * portrait layouts it also lists the message strings centred on screen, and there select opens the
 * main screen once past frame 11.
 */
package app.screens;

import app.core.Font;
import app.core.Game;
import app.gfx.Graphics2;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import java.util.Random;
import java.util.Vector;

public final class LoadingScreen extends PlainScreen {
   private int bgColor = -16777216;
   /**
    * Height of the bar strip. The filled bar is fontSize tall and centred inside it.
    */
   private int lineHeight = 20;
   private int textColor = -418221;
   private int fontSize = 12;
   private int frameCounter = 0;
   private int progress = 0;
   private Vector messages = new Vector();

   static  {
      new Random();
   }
   public LoadingScreen() {
      this.showBackground = false;
      this.showLogo = false;
      Game.sound.stopAllSounds();
      // Game.state is 3 while loading; update and select set it to 4 when the game screen opens.
      Game.state = 3;
   }

   public final void layout() {
   }

   public final void paint() {
      super.paint();
   }

   public final void hide() {
   }

   public final void draw() {
      int fontHeight = Game.getFont(0).getHeight();
      // The strip sits half a soft key image height plus one strip height above the bottom.
      int barY = Game.height - ImageAssets.softLeft.getHeight() / 2 - this.lineHeight;
      Graphics2.setColor(this.bgColor);
      Graphics2.fillRect(0, barY, Game.width, this.lineHeight);
      Graphics2.setColor(this.textColor);
      barY += (this.lineHeight - this.fontSize) / 2;
      // The bar grows by a tenth of the screen width per frame, e.g. frame 5 on a 240-wide screen
      // fills 120 pixels. From frame 10 on it spans the full width or more.
      Graphics2.fillRect(0, barY, this.frameCounter * Game.width / 10, this.fontSize);
      Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "TID_LOADING"), Game.width / 2, barY + this.fontSize, 33, 0);
      if (Game.width < Game.height) {
         int count = this.messages.size();
         // Centres the message block vertically. Screens narrower than 176 pixels move it up one
         // more line.
         int startY = (Game.height / 2) - count * fontHeight / 2;
         if (Game.width < 176) {
            startY -= fontHeight;
         }

         for(int i = 0; i < count; ++i) {
            Font.drawText((String)this.messages.elementAt(i), Game.width / 2, startY, 17, 0);
            startY += fontHeight;
         }
      }

      // update reads this counter, so the load steps follow frames drawn rather than elapsed time.
      ++this.frameCounter;
   }

   public final void update(float deltaTime) {
      if (this.frameCounter == 5) {
         String mapName = "/map1.lrs";
         Game.getEngine().reset();
         Game.getEngine().loadStage(mapName);
         Game.getEngine().loadStage(mapName);
         Game.getEngine().loadStage(mapName);
         Game.getEngine().loadStage(mapName);
      } else if (this.frameCounter == 11) {
         Game.getEngine().openMainScreen();
         finished = true;
         Game.state = 4;
      }

   }

   public final boolean select() {
      // Skipping is offered only in portrait layout, and only after frame 11.
      if (Game.width >= Game.height) {
         return false;
      } else if (this.frameCounter > 11) {
         Game.getEngine().openMainScreen();
         finished = true;
         Game.state = 4;
         return true;
      } else {
         return false;
      }
   }
}

/*
 * Splash shown while the game initialises. draw paints the splash image, or a solid fill when it
 * is missing, together with a loading line and, when not licensed, a free-trial note. On its
 * second frame draw calls Game.initGame. update waits until more than 4 seconds have passed and
 * more than two frames have been drawn. It then clears the screen, picks the music and calls
 * Game.showNextScreen.
 */
package app.screens;

import app.core.Font;
import app.core.Game;
import app.ui.GameScreen;
import app.gfx.Graphics2;
import app.gfx.Image;
import app.gfx.ImageLoader;
import app.core.GameMidlet;
import app.core.OptionsMenu;
import app.game.GameState;

public final class SplashScreen extends GameScreen {
   private Image splashImage = null;
   private float elapsed = 0.0F;
   private int frames = 0;

   public SplashScreen() {
      this.splashImage = ImageLoader.load("/menu/splash.png");
      this.elapsed = 0.0F;
   }

   public final void paint() {
   }

   public final void hide() {
   }

   public final void draw() {
      if (this.splashImage != null) {
         Graphics2.drawImage(this.splashImage, Game.width / 2, Game.height / 2, 3);
      }
      else {
         Graphics2.fillColoredRect(4210943, 0, 0, Game.width, Game.height);
      }

      int fontHeight = Game.font.getHeight();
      // The text x is half of menuWidth, not half of Game.width.
      Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "TID_LOADING"), this.menuWidth >> 1, Game.height - fontHeight * 3 / 2, 17, 0);
      if (!GameMidlet.getInstance().isLicensed) {
         Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "ID_FREE_TRIAL"), this.menuWidth >> 1, fontHeight * 5, 17, 0);
      }

      ++this.frames;
      // Init runs on the second draw, after the splash has appeared once. It runs only once,
      // because frames keeps counting up.
      if (this.frames == 2) {
         Game.initGame();
         GameState.active = false;
      }
   }

   public final void update(float deltaTime) {
      this.elapsed += deltaTime;
      // Both conditions must hold, so the screen never moves on before initGame has run.
      if (this.elapsed > 4.0F && this.frames > 2) {
         setScreen(null);
         // Unlicensed copies stop the music. Licensed ones start music only when sound is enabled:
         // /mainmenu.mid when Game.hasMidiSupport() is true, and /galaxy_3.mid otherwise.
         if (!GameMidlet.getInstance().isLicensed) {
            Game.sound.stopMusic();
         }
         else if (OptionsMenu.soundEnabled) {
            if (Game.hasMidiSupport()) {
               Game.sound.playMidi("/mainmenu.mid");
            }
            else {
               Game.sound.playMidi("/galaxy_3.mid");
            }
         }

         Game.showNextScreen();
      }
   }
}

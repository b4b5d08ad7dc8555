package app.screens;

import app.core.Font;
import app.core.Game;
import app.ui.GameScreen;
import app.gfx.Graphics2;
import app.gfx.Image;
import app.gfx.ImageLoader;
import app.main.AppConfig;
import app.main.App;
import app.main.Strings;
import app.game.GameState;

/**
 * Startup splash screen. Game initialisation happens here, during drawing.
 */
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
         // Plain fill used when the splash image did not load.
         Graphics2.fillColoredRect(4210943, 0, 0, Game.width, Game.height);
      }

      int fontHeight = Game.font.getHeight();
      Font.drawText(Game.localizer.text(Strings.languageIndex, "TID_LOADING"), this.menuWidth >> 1, Game.height - fontHeight * 3 / 2, 17, 0);
      if (Game.isTrial) {
         Font.drawText(Game.localizer.text(Strings.languageIndex, "ID_FREE_TRIAL"), this.menuWidth >> 1, fontHeight * 5, 17, 0);
      }

      ++this.frames;
      // initGame runs once, after one frame has been shown. GameState.active is cleared after
      // initGame.
      if (this.frames == 2) {
         Game.initGame();
         GameState.active = false;
      }
   }

   public final void update(float deltaTime) {
      this.elapsed += deltaTime;
      // Leaves only after 4 seconds and after initGame has run (frames > 2).
      if (this.elapsed > 4.0F && this.frames > 2) {
         pushScreen((GameScreen)null);
         // Unlicensed builds stop music. Licensed builds play menu music only with sound on, using
         // galaxy_3.mid where MIDI is not supported.
         if (!((AppConfig)App.instance).isLicensed) {
            Game.music.stop();
         }
         else if (Strings.soundOn) {
            if (Game.hasMidiSupport()) {
               Game.music.play("/mainmenu.mid");
            }
            else {
               Game.music.play("/galaxy_3.mid");
            }
         }

         Game.showNextScreen();
      }
   }
}

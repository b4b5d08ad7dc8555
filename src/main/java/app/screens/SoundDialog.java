/*
 * Dialog that asks whether to enable sound. Yes resumes the music, restores the default music
 * volume if it was 0, and sets soundEnabled. The action key and cancelSoundOnKey both take the no
 * path through goBack. Either answer leads to a LogoSplashScreen. soundEnabled stays false from
 * construction until an answer is given.
 */
package app.screens;

import app.core.Font;
import app.core.Game;
import app.gfx.Graphics2;
import app.gfx.Image;
import app.gfx.ImageLoader;
import app.core.SoundPlayer;
import app.core.OptionsMenu;

public final class SoundDialog extends MessageScreen {
   private Image soundIcon = null;

   public SoundDialog(String title, String message, int repeats, String basePath, int frameCount, long timeout) {
      super(title, message, repeats, basePath, frameCount);
      OptionsMenu.soundEnabled = false;
      this.soundIcon = ImageLoader.load("/menu/sound_ico_1.png");
   }

   public final boolean select() {
      Game.sound.resumeMusic();
      // musicVolume goes back to the default only when it was 0. A nonzero volume is kept.
      if (SoundPlayer.musicVolume == 0) {
         SoundPlayer.musicVolume = SoundPlayer.defaultVolume;
      }

      OptionsMenu.soundEnabled = true;
      openNextScreen();
      return true;
   }

   /**
    * No pauses the music, sets musicVolume to 0 and clears soundEnabled.
    */
   public final boolean goBack() {
      Game.sound.pauseMusic();
      if (SoundPlayer.musicVolume != 0) {
         SoundPlayer.musicVolume = 0;
      }

      OptionsMenu.soundEnabled = false;
      openNextScreen();
      return true;
   }

   public final boolean cancelSoundOnKey() {
       return goBack();
   }

   public final boolean onAction() {
      return goBack();
   }

   private static void openNextScreen() {
      setScreen(new LogoSplashScreen());
   }

   public final void draw() {
      Graphics2.setColor(0);
      Graphics2.fillRect(0, 0, Game.width, Game.height);
      // Without an icon, only the prompt text is drawn over the fill.
      if (this.soundIcon != null) {
         Graphics2.drawImage(this.soundIcon, Game.width / 2, Game.height / 2, 3);
      }

      // The prompt sits at four fifths of the screen height, e.g. y 256 on a 320-high screen.
      Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "TID_ENABLESOUND"), Game.width / 2, 4 * Game.height / 5,3, 0);
   }
}

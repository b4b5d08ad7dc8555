package game;

import app.core.GameMidlet;
import app.core.GameView;

/**
 * The brick game's MIDlet, a second MIDlet of the suite on the same view, loop and framework as
 * the Sudoku's. Its first screen sets the board up once the screen size is known and starts the
 * furthest level reached (the last one Career holds stars for, 0 or more).
 */
public class BrickMidlet extends GameMidlet {
   public void startApp() {
      if (!GameView.hidden) {
         app.ui.GameScreen.setScreen(new app.ui.GameScreen() {
            public void update(float seconds) {
               Game.setupViewport();
               Particle.initPool();
               Career.load();
               app.core.Game.state = 4;
               Game.levelNumber = 0;
               for(int i = 0; i <= Career.maxLevel; ++i) {
                  if (Career.getStars(i) >= 0) {
                     Game.levelNumber = i;
                  }
               }

               Game.startLevel();
            }
         });
      }

      super.startApp();
   }
}

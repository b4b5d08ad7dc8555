/*
 * Result screen after a solved puzzle. The constructor saves the finish time from
 * Board.elapsedSeconds into Session.score. It also updates the best time and the last result in
 * Career arrays indexed by variant * 100 + stage, and counts each first clear per difficulty. draw
 * shows a congratulations panel, the current time and the best time as mm:ss. Back returns to
 * MainMenu and releases the game, and select or the action key loads the next stage through a
 * LoadingScreen.
 */
package app.screens;

import app.core.Font;
import app.core.Game;
import app.ui.TextPanel;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.game.Career;
import app.game.GameState;
import app.game.Session;
import app.game.Board;

public final class WinScreen extends PlainScreen {
   /**
    * Panel holding the congratulations text. update advances it each frame.
    */
   private TextPanel timeBar;
   private int bestTime;
   private String timeText;
   public WinScreen() {
      this.showBackground = false;
      this.showLogo = false;
      Game.texts.getText(OptionsMenu.languageIndex, "TID_RESULT_WIN");
      this.timeBar = new TextPanel(true, 0, Game.height / 2 - 4 * Game.font.getHeight(), Game.width, Game.font.getHeight() * 3);
      this.timeBar.setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_CONGRATULATIONS"));
      // Index example: variant 2, stage 7 uses slot 207. A stored 0 means that puzzle was never
      // cleared.
      this.bestTime = Career.recordIds[GameState.variant * 100 + GameState.stage];
      int seconds = Session.score = (int) Board.elapsedSeconds;
      // A first clear adds one to the count for that difficulty.
      if (this.bestTime == 0) {
         Career.difficultyStats[GameState.variant]++;
      }

      // The record keeps the lower time. A stored 95 and a new 80 saves 80, while a stored 95 and
      // a new 120 keeps 95 for display.
      if (this.bestTime == 0 || this.bestTime > seconds) {
         this.bestTime = seconds;
         Career.recordIds[GameState.variant * 100 + GameState.stage] = this.bestTime;
      }

      // Setting lastPlayed to 0 makes MainMenu's play entry go straight to GameModeMenu instead of
      // offering to continue.
      Career.lastPlayed = 0;
      Career.recordValues[GameState.variant * 100 + GameState.stage] = seconds;
      setSoftKeys(ImageAssets.softLeft, ImageAssets.softRight, ImageAssets.okLeft, ImageAssets.okRight);
      Game.state = 3;
   }

   public final void resetScroll() {
      this.scrollY = 0;
      this.scrollTargetY = menuHeight;
   }

   public final void update(float time) {
      super.update(time);
      this.timeBar.update(time);
   }

   public final void draw() {
      // y starts at half the screen height plus two font heights. The time label goes one font
      // height above y and the time at y, then the best-time label two heights below y and its
      // value three below.
      int y = Game.height / 2;
      this.timeBar.draw();
      y += 2 * Game.font.getHeight();
      Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "TID_TIME"), Game.width / 2, y - Game.font.getHeight(), 33, 0);
      this.timeText = " ";
      // Same mm:ss formatting as GameHud, e.g. a score of 61 gives " 01:01".
      int minutes = Session.score / 60;
      if (minutes < 10) {
         this.timeText = new StringBuffer().append(this.timeText).append("0").toString();
      }

      this.timeText = new StringBuffer().append(this.timeText).append(minutes).append(":").toString();
      int seconds = Session.score % 60;
      if (seconds < 10) {
         this.timeText = new StringBuffer().append(this.timeText).append("0").toString();
      }

      this.timeText = new StringBuffer().append(this.timeText).append("").append(seconds).toString();
      Font.drawText(Game.font.prepare(this.timeText), Game.width / 2, y, 33, 0);
      Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "TID_TOPTIME"), Game.width >> 1, y + 2 * Game.font.getHeight(), 33, 0);
      this.timeText = " ";
      minutes = this.bestTime / 60;
      if (minutes < 10) {
         this.timeText = new StringBuffer().append(this.timeText).append("0").toString();
      }

      this.timeText = new StringBuffer().append(this.timeText).append(minutes).append(":").toString();
      seconds = this.bestTime % 60;
      if (seconds < 10) {
         this.timeText = new StringBuffer().append(this.timeText).append("0").toString();
      }

      this.timeText = new StringBuffer().append(this.timeText).append("").append(seconds).toString();
      Font.drawText(Game.font.prepare(this.timeText), Game.width >> 1, y + 3 * Game.font.getHeight(), 33, 0);
   }

   public final boolean goBack() {
      Game.state = 3;
      setScreen(new MainMenu());
      Game.releaseGame();
      return true;
   }

   public final boolean select() {
      // Continuing starts a load of the next puzzle.
      GameState.stage = GameState.stage % 100 + 1;
      setScreen(new LoadingScreen());
      return true;
   }

   public final boolean onAction() {
      // The action key behaves like select.
      return select();
   }
}

/*
 * Seven-step tutorial layered over the paused, hidden board and driven entirely by select. Each
 * step has two phases: while waiting, the TID_TUTORIAL_n text is shown over a backdrop. The next
 * select hides the text and applies that step's board highlights, and the one after that advances
 * step and shows the next text. Back hands control to SkipConfirmMenu, which gets this screen as
 * its return target.
 */
package app.screens;

import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.core.Game;
import app.ui.GameScreen;
import app.ui.TextPanel;
import app.gfx.Graphics2;

public final class TutorialScreen extends GameScreen {
  
  private TextPanel message;
  private int step = 1;
  public static boolean fromHelp = false;
  private boolean waiting = true;

  public TutorialScreen()
  {
    message = new TextPanel(false, 0, Game.height / 8, Game.width, (int)(Game.height / 1.5F));
    app.game.GameState.paused = true;
    app.game.Board.visible = false;
    // All 81 cells start unhighlighted, locked and with no delay, and every button starts enabled,
    // so the board stays inert until step 2.
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) {
        app.game.Board.cells[i][j].highlighted = false;
        app.game.Board.cells[i][j].locked = true;
        app.game.Board.cells[i][j].delayTimer = 0.0F;
      }
    }
    for (int i = 0; i < app.game.Board.buttons.length; i++) {
      app.game.Board.buttons[i].enabled = true;
    }
    message.setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_TUTORIAL_" + step));

    setSoftKeys(ImageAssets.SOFT_LEFT, ImageAssets.SOFT_LEFT_PRESSED, ImageAssets.SOFT_RIGHT, ImageAssets.SOFT_RIGHT_PRESSED);
  }

  public final boolean goBack() {
    SkipConfirmMenu screen = new SkipConfirmMenu();
    GameScreen.setScreen(screen);
    GameScreen.current().setReturnTo(this);
    super.finished = true;
    return true;
  }

  public final boolean select() {
    // At step 7, if fromHelp is set, the tutorial leaves to the menu and releases the game.
    // Otherwise it unlocks the cells, resets the board and opens the HUD. showTutorial is cleared in
    // both cases.
    if (step == 7) {
      app.game.Career.showTutorial = false;
      if (fromHelp) {
        fromHelp = false;
        Game.state = 3;
        app.game.GameState.paused = false;
        app.game.GameState.active = false;
        Game.openMainMenu();
        Game.releaseGame();
      } else {
        for (int i = 0; i < 9; i++) {
          for (int j = 0; j < 9; j++) {
            app.game.Board.cells[i][j].locked = false;
          }
        }
        app.game.Board.reset();
        GameScreen.setScreen(new GameHud());
      }
      app.game.GameState.paused = false;
      super.finished = true;
      return true;
    }
    // From step 1, the first select clears the text; the second sets step 2, restores waiting and
    // shows TID_TUTORIAL_2.
    if (waiting) {
      waiting = false;
      message.setText("");
      // Step 3 highlights cells[0][0..8], step 4 highlights cells[0..8][0], and step 5 highlights
      // the 3x3 block at index 0..2 of both arrays.
      if (step == 3) {
        for (int i = 0; i < 9; i++) {
          app.game.Board.cells[0][i].highlighted = true;
        }
      } else if (step == 4) {
        for (int i = 0; i < 9; i++) {
          app.game.Board.cells[i][0].highlighted = true;
        }
      } else if (step == 5) {
        for (int i = 0; i < 3; i++) {
          for (int j = 0; j < 3; j++) {
            app.game.Board.cells[i][j].highlighted = true;
          }
        }
      } else if (step == 6) {
        // Cell.selected must be non-null here and on every advance below. Button 10 stays disabled
        // while notes 2, 6 and 7 are shown, and the next advance clears them and re-enables it.
        app.game.Board.buttons[10].enabled = false;
        app.game.Cell.selected.highlighted = true;
        app.game.Cell.selected.showNotes = true;
        app.game.Cell.selected.addNote(2);
        app.game.Cell.selected.addNote(6);
        app.game.Cell.selected.addNote(7);
      }
    } else {
      waiting = true;
      step += 1;
      message.setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_TUTORIAL_" + step));
      for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) {
          app.game.Board.cells[i][j].highlighted = false;
        }
      }
      // Cells unlock when the text for step 2 appears and are not locked again afterwards.
      if (step == 2) {
        for (int i = 0; i < 9; i++) {
          for (int j = 0; j < 9; j++) {
            app.game.Board.cells[i][j].locked = false;
          }
        }
      }
      app.game.Cell.selected.clearNotes();
      app.game.Cell.selected.showNotes = false;
      app.game.Board.buttons[10].enabled = true;
    }
    return true;
  }

  public final void paint()
  {
    if (waiting) {
      // The backdrop is drawn only during the text phase of a step.
      Graphics2.fillColoredRect(0, 0, Game.height / 8, Game.width, (int)(Game.height / 1.5F));
    }
  }

  public final void draw()
  {
    message.draw();
  }
}

/*
 * Shows a yes/no dialog asking whether to skip the tutorial. Back closes the dialog only when
 * message text is set. Confirming first clears the tutorial flag and the notes on the selected
 * cell, and re-enables board button 10. A tutorial opened from help then drops back to the main
 * menu and releases the game. Otherwise all 81 cells are unlocked, the board is reset and play
 * continues under GameHud.
 */
package app.screens;

import app.core.Game;
import app.game.Board;
import app.game.Career;
import app.game.Cell;
import app.game.GameState;
import app.main.Layout;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.ui.GameScreen;

public final class SkipConfirmMenu extends DialogScreen {
    public SkipConfirmMenu() {
        super(Layout.marginX, Layout.marginY, Game.width - 2 * Layout.marginX, Layout.dialogHeight, false);
        resetScroll();
        super.showBackground = false;
        // Set dialog message
        setText(Game.texts.getText(OptionsMenu.languageIndex, "TID_SURE_SKIP"));
        // Set command bar
        setSoftKeys(
            ImageAssets.softLeft,
            ImageAssets.softCenter,
            ImageAssets.softLeftFocused,
            ImageAssets.softCenterFocused
        );
    }

    public final boolean goBack() {
        if (text != null) {
            super.finished = true;
            return true;
        }
        return false;
    }

    public final boolean select() {
        Career.showTutorial = false;
        // Cell.selected is dereferenced without a check, so a cell must be selected before this
        // dialog is confirmed.
        Cell.selected.clearNotes();
        Cell.selected.showNotes = false;
        Board.buttons[10].enabled = true;
        // The tutorial flags are cleared before releaseGame. This branch never sets finished.
        if (TutorialScreen.fromHelp) {
            TutorialScreen.fromHelp = false;
            Game.state = 3;
            GameState.paused = false;
            GameState.active = false;
            // Restart the game
            Game.openMainMenu();
            Game.releaseGame();
            Game.resume();
        } else {
            // Regular mode - unlock all cells
            for (int row = 0; row < 9; ++row) {
                for (int col = 0; col < 9; ++col) {
                    Board.cells[row][col].locked = false;
                }
            }
            // Clear the board
            Board.reset();
            GameScreen.setScreen(new GameHud());
            GameState.paused = false;
            super.finished = true;
        }
        return true;
    }
}

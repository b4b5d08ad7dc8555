package app.screens;

import app.core.Font;
import app.core.Game;
import app.gfx.Graphics2;
import app.game.Career;
import app.game.GameState;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.ui.GameScreen;

public final class LevelSelectMenu extends MenuScreen {
    public final void layout() {
        panelHeight = 120;
        menuX = 0;
        // The list sits 7 px above the screen bottom, and menuHeight equals panelHeight, so each
        // item fills the whole list area.
        menuY = Game.height - 7 - panelHeight;
        menuWidth = Game.width;
        menuHeight = panelHeight;
    }

    public LevelSelectMenu() {
        super.showLogo = false;

        // Populate list with the best time of each puzzle
        for (int i = 1; i <= 100; ++i) {
            // Retrieve career record for the given puzzle number
            int savedTime;
            String timeStr;
            // Records are stored 100 per variant with puzzles numbered from 1, so variant 2 puzzle
            // 5 reads slot 205. A value of zero or less counts as no record.
            if ((savedTime = Career.recordValues[GameState.variant * 100 + i]) > 0) {
                timeStr = " ";
                // Format time as MM:SS
                int minutes;
                // Both fields are zero-padded to two digits: 125 s gives " 02:05". Minutes of 100
                // or more print three digits.
                if ((minutes = savedTime / 60) < 10) {
                    timeStr = timeStr + "0";
                }
                timeStr = timeStr + minutes + ":";
                int seconds;
                if ((seconds = savedTime % 60) < 10) {
                    timeStr = timeStr + "0";
                }
                timeStr = timeStr + "" + seconds;
            } else {
                // No time recorded - show placeholder
                timeStr = " --:--";
            }
            // Add list item with puzzle number and best time
            super.addItem(
                Game.font.prepare(i + ". ") + 
                Game.texts.getText(OptionsMenu.languageIndex, "TID_TOPTIME") + 
                Game.font.prepare(timeStr)
            );
        }

        super.setSoftKeys(ImageAssets.softLeft, ImageAssets.softCenter, ImageAssets.softRight, ImageAssets.softRightFocused);
    }

    public final void resetSelection() {
        super.resetSelection();
        // Every reset starts at the first puzzle.
        super.selectedIndex = 0;
    }

    public final void onItemSelected(int index) {
        Career.lastPlayed = 0;
        // Set stage (1-based)
        GameState.stage = index + 1;
        // Transition to loading screen
        GameScreen.setScreen(new LoadingScreen());
        super.finished = true;
    }

    public final boolean handleCommand(int code, boolean repeated) {
        if (repeated) {
            return super.handleCommand(code, repeated);
        }

        // Handle command by index
        if (code >= 1000) {
            onItemSelected(code - 1000);
            return true;
        }

        return super.handleCommand(code, repeated);
    }

    public final boolean goBack() {
        // Return to difficulty selection menu
        GameScreen.setScreen(new DifficultyMenu());
        return true;
    }

    public final boolean select() {
        // Load the selected puzzle
        onItemSelected(super.selectedIndex);
        return true;
    }

    public final void paint() {
        drawn = false;

        // Fill background
        Graphics2.fillColoredRect(0xB0D8E7, 0, 0, Game.width, Game.height);

        // Draw background image
        if (ImageAssets.background != null && ImageAssets.tile != null) {
            Graphics2.drawImage(ImageAssets.background, 0, 0, 20);
            // Tile the tile texture across the screen bottom
            for (int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
                Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
            }
        }

        // Draw "Select Level" title
        Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "TID_SELECT_LEVEL"), Game.width >> 1, 10, 17, 0);
    }
}

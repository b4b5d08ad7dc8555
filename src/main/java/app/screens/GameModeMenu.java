/*
 * Shows a two-item menu for picking a game mode and routes the choice to the next setup screen.
 * Item 0 sets GameState.mode to 0 and opens DifficultyMenu. Item 1 opens TimeLimitMenu, which sets
 * the timed mode itself. A choice reaches onItemSelected either through select() with the
 * highlighted index or through handleCommand codes of 1000 and up. Back always returns to
 * MainMenu.
 */
package app.screens;

import app.core.Game;
import app.gfx.Graphics2;
import app.game.GameState;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.ui.GameScreen;

public final class GameModeMenu extends MenuScreen {
    private int elapsedMillis = 0;  // Timer for update loop

    public GameModeMenu() {
        super.showLogo = true;
        // Add game mode options
        super.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_CLASSIC"));
        super.addItem(Game.texts.getText(OptionsMenu.languageIndex, "TID_TIMED"));
        elapsedMillis = 0;
        super.setSoftKeys(
            ImageAssets.softLeft,
            ImageAssets.softCenter,
            ImageAssets.softRight,
            ImageAssets.softRightFocused
        );
    }

    public final void resetSelection() {
        super.resetSelection();
        // After the base reset, the highlight is forced to the first item, Classic.
        super.selectedIndex = 0;
    }

    public final void onItemSelected(int index) {
        // Only the classic path sets GameState.mode here; the timed path leaves it to
        // TimeLimitMenu, which assigns modes 1 to 4.
        if (index == 0) {
            // Classic mode selected
            GameState.mode = 0;
            GameScreen.setScreen(new DifficultyMenu());
            super.finished = true;
        } else if (index == 1) {
            // Timed mode selected
            GameScreen.setScreen(new TimeLimitMenu());
            super.finished = true;
        }
    }

    public final boolean handleCommand(int code, boolean repeated) {
        // Repeated (held) commands go straight to the base class, so a held key cannot trigger a
        // selection.
        if (repeated) {
            return super.handleCommand(code, repeated);
        }
        // A command code encodes an item index plus 1000, so 1000 selects Classic and 1001 selects
        // Timed. Higher codes match no branch in onItemSelected but are still reported as handled.
        if (code >= 1000) {
            onItemSelected(code - 1000);
            return true;
        }
        return super.handleCommand(code, repeated);
    }

    public final boolean goBack() {
        // Return to main menu
        GameScreen.setScreen(new MainMenu());
        return true;
    }

    public final boolean select() {
        // Select current item
        onItemSelected(super.selectedIndex);
        return true;
    }

    public final void paint() {
        drawn = false;
        // Fill background
        Graphics2.fillColoredRect(0xB0D8E7, 0, 0, Game.width, Game.height);
        // Draw background image and tiled texture
        if (ImageAssets.background != null && ImageAssets.tile != null) {
            Graphics2.drawImage(ImageAssets.background, 0, 0, 20);
            for (int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
                Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
            }
        }
        // Draw icon
        if (ImageAssets.icon != null) {
            Graphics2.drawImage(ImageAssets.icon, Game.width / 2, 17, 17);
        }
    }

    public final void update(float delta) {
        super.update(delta);
        // Seconds are turned into whole milliseconds by truncation, so a delta of 0.0169 adds 16.
        elapsedMillis += (int)(delta * 1000.0F);
    }
}

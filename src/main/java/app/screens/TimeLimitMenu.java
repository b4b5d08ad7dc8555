/*
 * Lists four time limits and starts a timed game on a random puzzle. A choice maps item index 0–3
 * to mode 1–4 and picks a random stage. The 60-minute mode uses variant 3 and the others use
 * variant 2. The attempt is counted in modeStats, and a LoadingScreen follows. Input arrives
 * through select() or through command codes offset by 1000. Back returns to GameModeMenu.
 */
package app.screens;

import app.core.Font;
import app.core.Game;
import app.core.RandomUtil;
import app.gfx.Graphics2;
import app.game.Career;
import app.game.GameState;
import app.main.ImageAssets;
import app.core.OptionsMenu;
import app.ui.GameScreen;

public final class TimeLimitMenu extends MenuScreen {
    /**
     * The array order fixes the item index, the resulting mode (index + 1) and the modeStats slot.
     * It matches the last four category labels in StatisticsMenu.
     */
    private String[] timeLimitKeys = {
        "TID_10MINUTES", "TID_20MINUTES", "TID_30MINUTES", "TID_60MINUTES"
    };

    public final void layout() {
        panelHeight = 125;
        menuX = 0;
        // The list panel is 125 px tall and sits 7 px above the bottom edge, so a 320 px high
        // screen gives menuY = 188.
        menuY = Game.height - 7 - panelHeight;
        menuWidth = Game.width;
        menuHeight = panelHeight;
    }

    public TimeLimitMenu() {
        super.showLogo = false;
        for (int i = 0; i < 4; i++) {
            super.addItem(Game.texts.getText(OptionsMenu.languageIndex, timeLimitKeys[i]));
        }
        super.setSoftKeys(ImageAssets.softLeft, ImageAssets.softCenter, ImageAssets.softRight, ImageAssets.softRightFocused);
    }

    public final void resetSelection() {
        super.resetSelection();
        super.selectedIndex = 0;
    }

    /**
     * For example, index 3 (60 minutes) gives mode 4 and variant 3, while index 1 gives mode 2 and
     * variant 2.
     */
    public final void onItemSelected(int index) {
        Career.lastPlayed = 0;
        // Pick a random puzzle
        GameState.stage = RandomUtil.nextInt(100) + 1;
        // Set game mode based on time limit selection
        GameState.mode = index + 1;
        // Difficulty 3 for mode 4, else 2
        GameState.variant = (GameState.mode == 4) ? 3 : 2;
        // Increment time mode statistics
        Career.modeStats[index]++;
        // Transition to loading screen
        GameScreen.setScreen(new LoadingScreen());
        super.finished = true;
    }

    public final boolean handleCommand(int code, boolean repeated) {
        if (repeated) {
            return super.handleCommand(code, repeated);
        }
        // Code 1000 plus an item index selects that item directly, the same way as in
        // GameModeMenu.
        if (code >= 1000) {
            onItemSelected(code - 1000);
            return true;
        }
        return super.handleCommand(code, repeated);
    }

    public final boolean goBack() {
        // Return to game mode menu
        GameScreen.setScreen(new GameModeMenu());
        return true;
    }

    public final boolean select() {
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
            // The x position advances by the tile width, so tiles are laid edge to edge until the
            // full screen width is covered.
            for (int x = 0; x < Game.width; x += ImageAssets.tile.getWidth()) {
                Graphics2.drawImage(ImageAssets.tile, x, Game.height, 36);
            }
        }
        // Draw title
        Font.drawText(Game.texts.getText(OptionsMenu.languageIndex, "TID_SELECT_LEVEL"), Game.width >> 1, 30, 17, 0);
    }
}

package app.main;

import app.core.Game;

/**
 * Where dialogs sit: marginX from each side, marginY from the top, dialogHeight high.
 */
public final class Layout {
    public static int marginX;
    public static int marginY;
    public static int dialogHeight;

    public static void init() {
        marginX = Game.width / 16;
        marginY = Game.height / 6;
        dialogHeight = Game.height * 2 / 3;
    }
}

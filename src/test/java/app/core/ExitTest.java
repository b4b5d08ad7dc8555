/*
 * Drives the exit dialog from the main menu twice through Host: the right soft key must bring back
 * the main menu, and the left one must end the MIDlet so that Game.running is false and
 * GameMidlet.getInstance() returns null.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.screens.ExitDialog;
import app.screens.MainMenu;

public class ExitTest {
    @Test
    public void exitDialogNoReturnsYesEndsTheMidlet() throws Exception {
        MainMenu menu = Host.mainMenu();
        menu.onItemSelected(4);
        Host.await(ExitDialog.class);
        Host.press(Host.SOFT_RIGHT);
        Host.await(MainMenu.class);
        ((MainMenu) app.ui.GameScreen.current()).onItemSelected(4);
        Host.await(ExitDialog.class);
        Host.press(Host.SOFT_LEFT);
        Host.waitUntil(new Host.Check() {
            public boolean ok() {
                return GameMidlet.getInstance() == null;
            }
        });
        assertFalse(Game.running);
        assertNull(GameMidlet.getInstance());
    }
}

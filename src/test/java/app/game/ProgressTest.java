/*
 * Checks what play keeps or changes: pause menu items, hiding the MIDlet, a quit game kept in the
 * career record and continued, the help and first-game tutorials, cheat codes and achievements,
 * and the career record's round trip and fallback. The helpers count filled cells, type into empty
 * ones and pick pause items by key.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import app.core.Game;
import app.core.Host;
import app.core.OptionsMenu;
import app.core.OptionsStore;
import app.screens.ContinueConfirm;
import app.screens.GameHud;
import app.screens.HelpMenu;
import app.screens.MainMenu;
import app.screens.PauseMenu;
import app.screens.QuitConfirm;
import app.screens.RetryConfirm;
import app.screens.SkipConfirmMenu;
import app.screens.TutorialScreen;
import app.ui.GameScreen;

/**
 * The parts around play that keep or change progress.
 */
public class ProgressTest {
    /**
     * Counts cells holding a digit, givens included, so right after the start it gives the number
     * of givens.
     */
    private static int filled() {
        int count = 0;
        for (int i = 0; i < 81; i++) {
            count += Board.cells[i / 9][i % 9].value > 0 ? 1 : 0;
        }
        return count;
    }

    /**
     * Selects the first cell from index {@code from} on that is not a given and types the digit;
     * returns the cell's index.
     */
    private static int typeInEmptyCellFrom(int from, char digit) {
        // Selection is set directly rather than by keys; the search assumes an empty cell at or
        // after from.
        int at = from;
        while (Board.cells[at / 9][at % 9].given) {
            at++;
        }
        Cell.setSelected(Board.cells[at / 9][at % 9]);
        Host.press(digit);
        return at;
    }

    /**
     * FIRE on the first help item opens the tutorial.
     */
    private static void openHelpTutorial() throws Exception {
        GameScreen.setScreen(new HelpMenu());
        Host.await(HelpMenu.class);
        Host.press(Host.FIRE);
        Host.await(TutorialScreen.class);
    }

    /**
     * The right soft key pauses play; item is the number of DOWN presses before FIRE.
     */
    private static void pauseAndPick(int item) throws Exception {
        Host.press(Host.SOFT_RIGHT);
        Host.await(PauseMenu.class);
        assertTrue(GameState.paused);
        for (int i = 0; i < item; i++) {
            Host.press(Host.DOWN);
        }
        Host.press(Host.FIRE);
    }

    @Test
    public void pauseMenuHintResumeOptionsResetAndQuit() throws Exception {
        Host.play(5, false);
        int givens = filled();
        // Item 0 fills one cell as a hint and resumes; the right soft key brings the pause menu
        // back from options, and FIRE then resumes play.
        pauseAndPick(0);
        Host.await(GameHud.class);
        assertFalse(GameState.paused);
        assertEquals(givens + 1, filled());
        pauseAndPick(2);
        Host.await(OptionsMenu.class);
        Host.press(Host.SOFT_RIGHT);
        Host.await(PauseMenu.class);
        Host.press(Host.FIRE);
        Host.await(GameHud.class);
        // Item 3 restarts after confirmation, leaving only the givens; item 4 quits to the main
        // menu with play inactive and Game.state 3.
        pauseAndPick(3);
        Host.await(RetryConfirm.class);
        Host.press(Host.SOFT_LEFT);
        Host.await(GameHud.class);
        assertEquals(givens, filled());
        pauseAndPick(4);
        Host.await(QuitConfirm.class);
        Host.press(Host.SOFT_LEFT);
        Host.await(MainMenu.class);
        assertFalse(GameState.active);
        assertEquals(3, Game.state);
    }

    @Test
    public void hidingTheProgramDuringPlayOpensThePauseMenu() throws Exception {
        Host.play(6, false);
        // Hiding the MIDlet during play must pause it and show the pause menu; after startApp the
        // clock must move on while the pause menu stays.
        app.core.GameMidlet.getInstance().pauseApp();
        assertTrue(Game.paused);
        assertTrue(GameScreen.current() instanceof PauseMenu);
        final long clock = Game.time();
        app.core.GameMidlet.getInstance().startApp();
        Host.waitUntil(new Host.Check() {
            public boolean ok() {
                return Game.time() > clock;
            }
        });
        Host.await(PauseMenu.class);
    }

    @Test
    public void quitGameIsKeptAndContinuedFromTheMenu() throws Exception {
        Host.play(9, false);
        int at = typeInEmptyCellFrom(0, '7');
        // '#' turns notes on in the next empty cell, 2 and 6 are noted, and '#' again leaves
        // notes, keeping the lowest, 2.
        int noted = typeInEmptyCellFrom(at + 1, '#');
        Host.press('2');
        Host.press('6');
        Host.press('#');
        pauseAndPick(4);
        Host.await(QuitConfirm.class);
        Host.press(Host.SOFT_LEFT);
        MainMenu menu = (MainMenu) Host.await(MainMenu.class);
        // Reset then load, so the kept game is read from the record and not from memory.
        Career.reset();
        Career.load();
        assertTrue(Career.lastPlayed > 0);
        assertEquals(7, Career.cellValues[at]);
        // Stage is set to 1 so that continuing must bring back stage 9 from the record.
        GameState.stage = 1;
        Host.press(Host.FIRE);
        Host.await(ContinueConfirm.class);
        Host.press(Host.SOFT_LEFT);
        Host.await(GameHud.class);
        assertEquals(9, GameState.stage);
        assertEquals(7, Board.cells[at / 9][at % 9].value);
        Cell cell = Board.cells[noted / 9][noted % 9];
        assertTrue(cell.value == 2 && !cell.showNotes);
    }

    @Test
    public void tutorialFromHelpWalksItsStepsBackToTheMenu() throws Exception {
        Host.mainMenu();
        openHelpTutorial();
        // Twelve left soft presses walk the tutorial: after the fifth the top right cell is
        // highlighted and the first cell of row 1 is not, after the eleventh the selected cell
        // shows note 6 with button 10 off, and a thirteenth returns to the menu.
        for (int press = 1; press <= 12; press++) {
            Host.press(Host.SOFT_LEFT);
            if (press == 5) {
                assertTrue(Board.cells[0][8].highlighted && !Board.cells[1][0].highlighted);
            }
            if (press == 11) {
                assertTrue(Cell.selected.showNotes && Cell.selected.hasNote(6) && !Board.buttons[10].enabled);
            }
        }
        Host.press(Host.SOFT_LEFT);
        Host.await(MainMenu.class);
        assertFalse(Career.showTutorial);
        assertFalse(GameState.active);

        // Skipping through the confirm menu also returns to the menu, and a game started
        // afterwards must take digits normally.
        openHelpTutorial();
        Host.press(Host.SOFT_RIGHT);
        Host.await(SkipConfirmMenu.class);
        Host.press(Host.SOFT_LEFT);
        Host.await(MainMenu.class);
        Host.play(3, false);
        int at = typeInEmptyCellFrom(0, '4');
        assertEquals(4, Board.cells[at / 9][at % 9].value);
    }

    @Test
    public void firstGameTutorialCanBeSkipped() throws Exception {
        // The first-game tutorial locks the centre cell; skipping it must unlock the cell, leave
        // play unpaused and clear showTutorial.
        Host.play(2, true);
        assertTrue(Board.cells[4][4].locked);
        Host.press(Host.SOFT_RIGHT);
        Host.await(SkipConfirmMenu.class);
        Host.press(Host.SOFT_LEFT);
        Host.await(GameHud.class);
        assertFalse(Career.showTutorial);
        assertFalse(Board.cells[4][4].locked || GameState.paused);
    }

    @Test
    public void cheatCodesUnlockAchievementsAndTheLastFollows() throws Exception {
        Host.mainMenu();
        Achievements.reset();
        // Typed on the main menu, *203# must bring up the popup titled with achievement 3's name,
        // read by reflection from a static field, and 999# must set the static showFps.
        Host.press('*');
        Host.press('2');
        Host.press('0');
        Host.press('3');
        Host.press('#');
        final java.lang.reflect.Field title = game.AchievementPopup.class.getDeclaredField("title");
        title.setAccessible(true);
        Host.waitUntil(new Host.Check() {
            public boolean ok() {
                try {
                    return Game.texts.getText(OptionsMenu.languageIndex, "TID_ACHI_NAME_3").equals(title.get(null));
                } catch (Exception e) {
                    return false;
                }
            }
        });
        final java.lang.reflect.Field fps = app.screens.CheatInput.class.getDeclaredField("showFps");
        fps.setAccessible(true);
        Host.press('9');
        Host.press('9');
        Host.press('9');
        Host.press('#');
        assertTrue(fps.getBoolean(null));
        // Only achievement 3 is stored so far; unlocking 0 to 8 must also store 9.
        boolean[] stored = storedAchievements();
        assertTrue(stored[3] && !stored[9]);
        for (int i = 0; i < 9; i++) {
            Achievements.unlock(i);
        }
        assertTrue(storedAchievements()[9]);
    }

    private static boolean[] storedAchievements() throws Exception {
        // Saves first, then reads the ten booleans of the Achievements record in order.
        Achievements.save();
        DataInputStream in = OptionsStore.openForReading("Achievements").getInput();
        boolean[] unlocked = new boolean[10];
        for (int i = 0; i < 10; i++) {
            unlocked[i] = in.readBoolean();
        }
        return unlocked;
    }

    @Test
    public void careerRecordReadsBackAndACutRecordResets() throws Exception {
        Host.start();
        Career.load();
        // Values set, saved, wiped by reset and loaded again must come back.
        Career.recordIds[205] = 61;
        Career.difficultyStats[2] = 4;
        Career.cellNotes[53] = true;
        Career.showTutorial = false;
        Career.save();
        Career.reset();
        Career.load();
        assertEquals(61, Career.recordIds[205]);
        assertEquals(4, Career.difficultyStats[2]);
        assertTrue(Career.cellNotes[53] && !Career.showTutorial);

        // A record holding only two ints must make loading fall back to zeros with showTutorial
        // on.
        OptionsStore store = OptionsStore.openForWriting("UserCareer");
        store.getOutput().writeInt(3);
        store.getOutput().writeInt(7);
        store.close();
        Career.load();
        assertEquals(0, Career.recordIds[205]);
        assertEquals(0, Career.difficultyStats[2]);
        assertTrue(Career.showTutorial);
    }
}

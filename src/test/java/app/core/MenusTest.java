/*
 * Checks the screens outside play by driving the one MIDlet Host starts: the sound prompt, where
 * each main menu item leads, a help topic, the statistics text, options, credits and reset, and
 * the options record. Each test begins with Host.mainMenu() or Host.start(), so none depends on
 * the screen the last one left; Career and option statics set here stay set for later tests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.game.Career;
import app.screens.CreditsScreen;
import app.screens.DialogScreen;
import app.screens.GameModeMenu;
import app.screens.HelpMenu;
import app.screens.LogoSplashScreen;
import app.screens.MainMenu;
import app.screens.ResetConfirmDialog;
import app.screens.SoundDialog;
import app.screens.StatisticsMenu;
import app.ui.GameScreen;

/**
 * The Sudoku MIDlet's screens outside play, driven by keys and taps from the MIDlet's start.
 */
public class MenusTest {
    @Test
    public void soundPromptNoTurnsMusicOff() throws Exception {
        Host.mainMenu();
        GameScreen.setScreen(new SoundDialog("", "", 0, "/menu/sound_ico_", 1, 0L));
        Host.await(SoundDialog.class);
        // The right soft key answers no; StartTest presses the left one, which leaves sound on at
        // the default volume.
        Host.press(Host.SOFT_RIGHT);
        Host.await(LogoSplashScreen.class);
        assertFalse(OptionsMenu.soundEnabled);
        assertEquals(0, SoundPlayer.musicVolume);
    }

    @Test
    public void mainMenuItemsLeadWhereTheySay() throws Exception {
        Host.mainMenu();
        // With lastPlayed 0, FIRE on the first item opens the mode menu; ProgressTest shows a kept
        // game leading to the continue prompt instead.
        Career.lastPlayed = 0;
        Host.press(Host.FIRE);
        Host.await(GameModeMenu.class);
        Host.press(Host.SOFT_RIGHT);
        Host.await(MainMenu.class);
        // One DOWN each time reaches the next item, so the main menu must come back with the item
        // just opened still selected; the left soft key selects like FIRE.
        Host.press(Host.DOWN);
        Host.press(Host.SOFT_LEFT);
        Host.await(StatisticsMenu.class);
        Host.press(Host.SOFT_RIGHT);
        Host.await(MainMenu.class);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Host.await(HelpMenu.class);
        Host.press(Host.SOFT_RIGHT);
        Host.await(MainMenu.class);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Host.await(OptionsMenu.class);
    }

    @Test
    public void helpTopicOpensItsTextAndReturns() throws Exception {
        Host.mainMenu();
        GameScreen.setScreen(new HelpMenu());
        HelpMenu help = (HelpMenu) Host.await(HelpMenu.class);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        DialogScreen dialog = (DialogScreen) Host.await(DialogScreen.class);
        // The second topic's text must be the language 0 text for its key, not the key itself
        // coming back.
        assertEquals(Game.texts.getText(0, "TID_HELP_JAVA_1"), dialog.text);
        assertFalse(dialog.text.startsWith("TID_"));
        Host.press(Host.DOWN);
        Host.press(Host.SOFT_RIGHT);
        // Identity, not type: back must return to the same help menu instance.
        assertTrue(Host.await(HelpMenu.class) == help);
    }

    @Test
    public void statisticsShowCareerFigures() throws Exception {
        Host.mainMenu();
        Career.difficultyStats[1] = 3;
        Career.recordValues[100 + 7] = 75;
        Career.difficultyStats[5] = 2;
        Career.modeStats[0] = 3;
        // The menu is built without being shown, so its text is ready at construction; indexOf
        // above 0 also requires each figure to follow some other text.
        StatisticsMenu stats = new StatisticsMenu();
        assertTrue(stats.text.indexOf(" 3/100") > 0);
        assertTrue(stats.text.indexOf(" 01:15") > 0);
        assertTrue(stats.text.indexOf(" 66%") > 0);
        assertTrue(stats.text.indexOf(" --:--") > 0);
    }

    @Test
    public void optionsSoundCreditsAndReset() throws Exception {
        Host.mainMenu();
        // Starting from off, each FIRE on the first item flips both the menu's flag and
        // Game.sound.
        OptionsMenu.soundEnabled = false;
        GameScreen.setScreen(new OptionsMenu());
        OptionsMenu options = (OptionsMenu) Host.await(OptionsMenu.class);
        Host.press(Host.FIRE);
        assertTrue(OptionsMenu.soundEnabled);
        assertTrue(Game.sound.isSoundEnabled());
        Host.press(Host.FIRE);
        assertFalse(OptionsMenu.soundEnabled);
        assertFalse(Game.sound.isSoundEnabled());

        // Two DOWNs from the sound item reach credits, whose text must begin with the game title.
        Host.press(Host.DOWN);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        CreditsScreen credits = (CreditsScreen) Host.await(CreditsScreen.class);
        assertTrue(credits.text.indexOf(Game.texts.getText(0, "GAME_TITLE")) == 0);
        Host.press(Host.SOFT_RIGHT);
        assertTrue(Host.await(OptionsMenu.class) == options);

        // The reset item is one below credits; the right soft key cancels, then non-default
        // figures are set so that the confirmed reset shows in them.
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Host.await(ResetConfirmDialog.class);
        Host.press(Host.SOFT_RIGHT);
        assertTrue(Host.await(OptionsMenu.class) == options);
        Career.difficultyStats[0] = 5;
        SoundPlayer.musicVolume = 7;
        Host.press(Host.FIRE);
        Host.await(ResetConfirmDialog.class);
        Host.press(Host.SOFT_LEFT);
        Host.await(OptionsMenu.class);
        assertEquals(0, Career.difficultyStats[0]);
        assertEquals(SoundPlayer.defaultVolume, SoundPlayer.musicVolume);
    }

    @Test
    public void optionsAreKeptInTheConfigurationRecord() throws Exception {
        // Needs only the started MIDlet, no screen: changing both values after saving shows that
        // loadOptions reads them back from the record.
        Host.start();
        SoundPlayer.musicVolume = 33;
        Game.savedScore = 12;
        OptionsMenu.saveOptions();
        SoundPlayer.musicVolume = 50;
        Game.savedScore = 0;
        assertTrue(OptionsMenu.loadOptions());
        assertEquals(33, SoundPlayer.musicVolume);
        assertEquals(12, Game.savedScore);
    }
}

/*
 * Follows the MIDlet from its start: the splash screen, the language menu, the sound prompt and
 * the logo screen, up to the main menu.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.screens.LanguageMenu;
import app.screens.LogoSplashScreen;
import app.screens.MainMenu;
import app.screens.SoundDialog;
import app.screens.SplashScreen;
import app.ui.GameScreen;

/**
 * Name order runs a_ before b_; Host starts the MIDlet only once, so b_ takes up the language menu
 * that a_ waited for.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @Test
    public void a_midletStartsPaintsTheSplashAndMovesOn() throws Exception {
        Host.start();
        Host.await(SplashScreen.class);
        assertTrue(GameMidlet.state.isShown());
        // the splash's second painted frame runs Game.initGame, which loads the menu art
        Host.waitUntil(new Host.Check() {
            public boolean ok() {
                return app.main.ImageAssets.background != null;
            }
        });
        Host.await(LanguageMenu.class);
    }

    @Test
    public void b_languageThenSoundThenLogosLeadToTheMenu() throws Exception {
        Host.start();
        Host.await(LanguageMenu.class);
        String english = Game.texts.getText(0, "TID_PLAY");
        // The right soft key is refused here; DOWN then FIRE chooses language 1, whose text must
        // differ from English and not be a bare key.
        Host.press(Host.SOFT_RIGHT);
        assertTrue("back is refused", GameScreen.current() instanceof LanguageMenu);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Host.await(SoundDialog.class);
        assertEquals(1, OptionsMenu.languageIndex);
        assertNotEquals(english, Game.texts.getText(1, "TID_PLAY"));
        assertFalse(Game.texts.getText(1, "TID_PLAY").startsWith("TID_"));
        // The left soft key answers yes: sound on at the default volume.
        Host.press(Host.SOFT_LEFT);
        Host.await(LogoSplashScreen.class);
        assertTrue(OptionsMenu.soundEnabled);
        assertEquals(SoundPlayer.defaultVolume, SoundPlayer.musicVolume);
        // A tap at the screen centre moves past the logo screen.
        Host.tap(Game.width / 2, Game.height / 2);
        Host.await(MainMenu.class);
        // Language 0 is put back so that later tests read English texts.
        OptionsMenu.languageIndex = 0;
        OptionsMenu.reloadTexts();
        assertEquals(english, Game.texts.getText(0, "TID_PLAY"));
    }
}

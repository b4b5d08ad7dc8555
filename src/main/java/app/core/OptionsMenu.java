/*
 * Builds the options menu and keeps the persisted settings. refreshMenu rebuilds the items in a
 * fixed order that the ACTION_ indices rely on. onItemSelected either toggles sound in place and
 * rebuilds the menu, or hands control to a help, credits or reset screen that returns here. The
 * static load, save and reset methods round-trip soundEnabled, fullScreen, the music volume, the
 * player name and Game's saved progress and score through the Configuration store via
 * OptionsStore.
 */
package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.screens.CreditsScreen;
import app.screens.HelpMenu;
import app.screens.MainMenu;
import app.screens.MenuScreen;
import app.screens.PauseMenu;
import app.screens.ResetConfirmDialog;
import game.Career;
import app.ui.GameScreen;

public final class OptionsMenu extends MenuScreen {
    /**
     * These indices equal the positions of sound, help, credits and reset in refreshMenu;
     * reordering items there changes which action each index triggers.
     */
    private static int ACTION_SOUND = 0;
    private static int ACTION_HELP = 1;
    private static int ACTION_CREDITS = 2;
    private static int ACTION_RESET = 3;
    public static boolean soundEnabled = false;
    private static boolean fullScreen = false;
    public static int languageIndex = 0;
    private static String playerName = new String();

    static {
        String[] languageNames = {"TID_LANGUAGE_ENGLISH", "TID_LANGUAGE_GERMAN", "TID_LANGUAGE_SPANISH", "TID_LANGUAGE_ITALIAN",
                "TID_LANGUAGE_FRENCH", "TID_LANGUAGE_PORTUGUESE", "TID_LANGUAGE_BRASIL"};
    }

    public OptionsMenu() {
        this.showLogo = true;
        Game.texts.getText(languageIndex, "TID_MAIN_MENU_OPTIONS");
        refreshMenu();
        setStats(Career.levelStars, Career.loaded, Career.points, Career.moves);
    }

    public static void reloadTexts() {
        Game.reloadTexts();
        Career.reset();
    }

    public static boolean loadOptions() {
        OptionsStore store = OptionsStore.openForReading("Configuration");
        try {
            DataInputStream input = store.getInput();
            // An absent or empty record leaves every setting unchanged and still returns true.
            if (input != null && input.available() > 0) {
                // The stored sound flag is read but not restored
                input.readBoolean();
                // Fields are read in the exact order saveOptions writes them; a short record
                // throws partway, leaving the earlier fields updated before false is returned.
                fullScreen = input.readBoolean();
                SoundPlayer.musicVolume = input.readInt();
                playerName = input.readUTF();
                Game.savedProgress = input.readInt();
                Game.savedScore = input.readInt();
            }
            store.close();
            return true;
        } catch (Exception e) {
            Logger.log(4, "Reading Options settings from RS failed!");
            store.close();
            return false;
        }
    }

    public static void saveOptions() {
        OptionsStore store = OptionsStore.openForWriting("Configuration");
        try {
            DataOutputStream output = store.getOutput();
            // Writes go to a memory buffer, and close copies that buffer into the store, so
            // nothing is stored until close runs.
            output.writeBoolean(soundEnabled);
            output.writeBoolean(fullScreen);
            output.writeInt(SoundPlayer.musicVolume);
            output.writeUTF(playerName);
            output.writeInt(Game.savedProgress);
            output.writeInt(Game.savedScore);
            store.close();
        } catch (IOException e) {
            Logger.log(4, "Serialization of options failed!");
            e.printStackTrace();
        }
    }

    /**
     * Puts every option back to its first value and stores that.
     */
    public static void resetPreferences() {
        soundEnabled = false;
        fullScreen = false;
        SoundPlayer.musicVolume = SoundPlayer.defaultVolume;
        playerName = new String();
        Game.savedProgress = 0;
        Game.savedScore = 0;
        saveOptions();
    }

    private void refreshMenu() {
        clearItems();
        // Text is reloaded only when the chosen language differs from the loaded one, so repeated
        // refreshes reuse Game.texts.
        if (languageIndex != TextLoader.currentLanguage) {
            Game.texts = TextLoader.load("/gameTexts.EEE", languageIndex);
            Game.texts.getText(languageIndex, "TID_SETTINGS");
            setStats(Career.levelStars, Career.loaded, Career.points, Career.moves);
        }
        // The label follows Game.sound's own flag, which onItemSelected keeps in step with
        // soundEnabled.
        if (Game.sound.isSoundEnabled()) {
            addItem(Game.texts.getText(languageIndex, "TID_OPTIONS_SOUND_ON"));
        } else {
            addItem(Game.texts.getText(languageIndex, "TID_OPTIONS_SOUND_OFF"));
        }
        addItem(Game.texts.getText(languageIndex, "TID_HELP"));
        addItem(Game.texts.getText(languageIndex, "TID_CREDITS"));
        // With Game.state 4 the reset item is left out, and index 3 then matches no item.
        if (Game.state != 4) {
            addItem(Game.texts.getText(languageIndex, "TID_RESETPROGRESS"));
        }
    }

    public final void onItemSelected(int index) {
        if (index == ACTION_SOUND) {
            // Music is paused before sound turns off, because disableSound only gates later
            // playMidi calls and does not stop a player already running.
            if (soundEnabled) {
                Game.sound.pauseMusic();
            }
            soundEnabled = !soundEnabled;
            if (soundEnabled) {
                Game.sound.enableSound();
            } else {
                Game.sound.disableSound();
            }
            // Turning sound on plays /mainmenu.mid.
            if (soundEnabled && Game.sound.isSoundEnabled()) {
                if (Game.sound.isSoundEnabled()) {
                    Game.sound.playMidi("/mainmenu.mid");
                } else {
                    Game.sound.playMidi("/galaxy_3.mid");
                }
            }
        } else if (index == ACTION_RESET) {
            // Help and reset return early because the screen changes; refreshMenu runs after sound
            // and credits.
            GameScreen.setScreen(new ResetConfirmDialog());
            GameScreen.current().setReturnTo(this);
            return;
        } else if (index == ACTION_HELP) {
            GameScreen.setScreen(new HelpMenu());
            GameScreen.current().setReturnTo(this);
            return;
        } else if (index == ACTION_CREDITS) {
            CreditsScreen creditsMenu = new CreditsScreen(true, 0, false, this);
            GameScreen.setScreen(creditsMenu);
        }
        refreshMenu();
    }

    public final boolean goBack() {
        // Goes to the pause menu unless Game.state is 3, where it goes to the main menu, and
        // always reports the key as handled.
        if (Game.state != 3) {
            GameScreen.setScreen(new PauseMenu());
        } else {
            GameScreen.setScreen(new MainMenu());
        }
        return true;
    }

    public final boolean select() {
        onItemSelected(this.selectedIndex);
        return true;
    }

    public final boolean handleCommand(int key, boolean down) {
        if (down) {
            return super.handleCommand(key, down);
        }
        // Menu item commands arrive as key codes offset by 1000
        onItemSelected(key - 1000);
        return true;
    }
}

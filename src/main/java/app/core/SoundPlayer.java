/*
 * Plays looping MIDI music through one MMAPI Player and tracks whether sound is enabled and
 * whether the device reports mixing. playMidi replaces any current track. pauseMusic and
 * resumeMusic stop and restart the same player, while stopMusic and stopAllSounds close and drop
 * players. The static musicVolume is shared with OptionsMenu, which saves and restores it.
 */
package app.core;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import unnamed.BundleManager;

public final class SoundPlayer {
    public static int defaultVolume = 50;
    private boolean mixingSupported = false;
    /**
     * Applied to each new music player as a VolumeControl level, which MMAPI takes on a 0 to 100
     * scale.
     */
    public static int musicVolume = 50;
    /**
     * Only gates playMidi; changing it never stops a player already running.
     */
    private boolean soundEnabled = true;
    private Player musicPlayer;
    /**
     * stopAllSounds walks all 15 slots and closes any non-null player.
     */
    private Player[] soundPlayers = new Player[15];

    static {
        String[] midiFilenames = {"/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid",
                "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid",
                "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid", "/skiJump.mid"};
        String[] soundFilenames = {"/crowd_1.wav", "/snow_skate_1.wav", "/snow_skate_2.wav", "/beep_start_1.wav",
                "/beep_start_2.wav"};
    }

    public SoundPlayer() {
        boolean[] loopableSounds = {true, true, true, true};
    }

    public final void enableSound() {
        this.soundEnabled = true;
    }

    public final void disableSound() {
        this.soundEnabled = false;
    }

    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public final void playMidi(String sound) {
        System.out.println(new StringBuffer().append("SOUND TO LAUNCH: ").append(sound).toString());
        // With sound disabled the call returns before touching the current player, so earlier
        // music keeps its state.
        if (!this.soundEnabled) {
            return;
        }
        try {
            System.out.println(new StringBuffer().append("SOUND NAME: ").append(sound).toString());
            // The old player is stopped and closed first, so at most one music player is held at a
            // time.
            if (this.musicPlayer != null) {
                this.musicPlayer.stop();
                this.musicPlayer.close();
                this.musicPlayer = null;
            }
            this.musicPlayer = Manager.createPlayer(getClass().getResourceAsStream(BundleManager.rewriteResource2(sound)),
                    "audio/midi");
            // A loop count of -1 repeats the track until it is stopped.
            this.musicPlayer.setLoopCount(-1);
            this.musicPlayer.start();
            // Volume is set after start; a player without VolumeControl plays at its own level.
            VolumeControl vCtrl = (VolumeControl) this.musicPlayer.getControl("VolumeControl");
            if (vCtrl != null) {
                vCtrl.setLevel(musicVolume);
                Logger.log(16, "Setting sound volume: MUSIC_DEFAULT_VOLUME");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.log(2, "Playing mid failed");
        }
    }

    public final void pauseMusic() {
        try {
            if (this.musicPlayer != null) {
                Logger.log(8, "Pausing MID");
                // stop keeps the player open, so resumeMusic can continue it.
                this.musicPlayer.stop();
            }
        } catch (Exception ex) {
            Logger.log(8, "Exception when pausig music");
        }
    }

    public final void resumeMusic() {
        try {
            if (this.musicPlayer != null) {
                Logger.log(16, "Starting MID");
                this.musicPlayer.start();
            }
        } catch (Exception ex) {
            Logger.log(8, "Exception when resumin music");
        }
    }

    public final void stopMusic() {
        try {
            if (this.musicPlayer != null) {
                Logger.log(8, "Stoping MID");
                this.musicPlayer.stop();
                this.musicPlayer.close();
                this.musicPlayer = null;
            }
        } catch (Exception ex) {
            Logger.log(8, "Exception when stoping main menu music");
        }
    }

    public final void stopAllSounds() {
        stopMusic();
        for (int i = 0; i < 15; i++) {
            try {
                if (this.soundPlayers[i] != null) {
                    Logger.log(8, new StringBuffer().append("Stoping sound: ").append(i).toString());
                    this.soundPlayers[i].stop();
                    this.soundPlayers[i].close();
                    this.soundPlayers[i] = null;
                }
            } catch (Exception ex) {
                Logger.log(8, new StringBuffer().append("Exception when stoping sound: ").append(i).toString());
            }
        }
    }

    public final boolean checkMixingSupport() {
        try {
            // System.getProperty returns null when the property is absent, so compareTo throws and
            // the catch returns false. A present value yields true whatever it says, and
            // mixingSupported holds the actual answer.
            this.mixingSupported = System.getProperty("supports.mixing").compareTo("true") == 0;
            if (this.mixingSupported) {
                Logger.log(16, "Device supports mixing");
            } else {
                Logger.log(16, "Device does not support mixing!!!");
            }
            return true;
        } catch (Exception ex) {
            Logger.log(4, "Unable to read supports.mixing - asume it does not");
            ex.printStackTrace();
            return false;
        }
    }
}

/*
 * Holds the sound and vibration switches read from preferences and turns each feedback request
 * into a vibration, a sound, both or neither. loadSettings must run before playFeedback, or both
 * flags stay false and nothing plays; freeResources releases the players at shutdown.
 */
package au.com.elnenix.spwords.app.service;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.util.AudioUtil;
import au.com.elnenix.spwords.app.util.ReportHelper;

public class AudioService {

    public static boolean soundEnabled, vibrationEnabled;

    public static synchronized void loadSettings() {
        try {
            AudioUtil.loadPlayers();
            // A missing preference key reads as true, so each kind of feedback is on until the
            // user turns it off.
            soundEnabled = SettingsService.getPreference("pref_last_game_sound");
            vibrationEnabled = SettingsService.getPreference("pref_last_game_vib");
        } catch (Exception e) {
            ReportHelper.logError(e, "AS_i");
        }
    }

    public static synchronized void freeResources() {
        try {
            AudioUtil.releasePlayers();
        } catch (Exception e) {
            ReportHelper.logError(e, "AS_d");
        }
    }

    public static void playFeedback() {
        if (vibrationEnabled) {
            AudioUtil.vibrate();
        }
        if (soundEnabled) {
            AudioUtil.playSound(R.raw.tile0);
        }
    }
}

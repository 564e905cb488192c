/*
 * Drives the static feedback switches of AudioService through three states and checks the shadowed
 * media player and vibrator after each playFeedback call. The states are both off from saved
 * preferences, then sound only, then vibration only.
 */
package au.com.elnenix.spwords.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.util.AudioUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {
    @Test
    public void feedbackPlaysTheSoundAndVibratesOnlyWhenEachIsOn() {
        // The shadow of the application's vibrator reports whether it is vibrating and for how
        // long, which the host test reads after each call.
        ShadowVibrator vibrator = shadowOf((Vibrator) SpWordsApplication.instance.getSystemService(Context.VIBRATOR_SERVICE));
        // Both switches start on, so turning them off below can only come from the preferences
        // that loadSettings reads.
        assertTrue(AudioService.soundEnabled && AudioService.vibrationEnabled);
        // The player stored under this key in AudioUtil.players is the one the sound case expects
        // to be playing.
        MediaPlayer sound = AudioUtil.players.get(0x7f0f0000);

        // commit writes both keys before loadSettings reads them back into the static switches.
        PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance).edit()
                .putBoolean("pref_last_game_sound", false).putBoolean("pref_last_game_vib", false).commit();
        AudioService.loadSettings();
        AudioService.playFeedback();
        assertFalse(sound.isPlaying());
        assertFalse(vibrator.isVibrating());

        // Setting a switch directly bypasses preferences, so each case below controls exactly
        // which output playFeedback may use.
        AudioService.soundEnabled = true;
        AudioService.playFeedback();
        assertTrue(sound.isPlaying());
        assertFalse(vibrator.isVibrating());

        AudioService.soundEnabled = false;
        AudioService.vibrationEnabled = true;
        AudioService.playFeedback();
        assertTrue(vibrator.isVibrating());
        // A vibration-only call lasts 125 milliseconds.
        assertEquals(125, vibrator.getMilliseconds());
    }
}

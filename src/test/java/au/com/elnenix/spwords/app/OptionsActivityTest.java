/*
 * Drives the options screen through its slider, check boxes and buttons, then checks the shared
 * preferences it writes, the AudioService flags it sets and the screens it opens. The first test
 * starts from stored sound and common-words values, walks the slider across every mode and then
 * confirms one choice with OK. The second leaves by cancel, by up and by back. The third stores a
 * mode name that no GameMode has.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.service.GameModeService;
import au.com.elnenix.spwords.core.model.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    /**
     * The default shared preferences of the application instance, where the screen keeps its
     * settings.
     */
    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance);
    }

    static String started(OptionsActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void okStoresTheChosenModeAndSettingsAndOpensTheLoadScreen() {
        preferences().edit().putBoolean("pref_last_game_sound", false).putBoolean("pref_cmn_words", false).commit();
        OptionsActivity activity = Robolectric.setupActivity(OptionsActivity.class);
        SeekBar slider = activity.findViewById(R.id.options_seek_seebar);
        CheckBox sound = activity.findViewById(R.id.options_sound_check_box);
        CheckBox vibration = activity.findViewById(R.id.options_vibration_check_box);
        CheckBox common = activity.findViewById(R.id.options_common_words_check_box);
        // No mode is stored, so the slider sits at SMALL, and its maximum of 5 gives positions 0
        // to 5.
        assertEquals(GameMode.SMALL.ordinal(), slider.getProgress());
        assertEquals(5, slider.getMax());
        // Joining the three states into one string shows all of them in a single failure message;
        // vibration is on because nothing is stored for it.
        assertEquals("false true false", sound.isChecked() + " " + vibration.isChecked() + " " + common.isChecked());

        for (GameMode mode : GameMode.values()) {
            slider.setProgress(mode.ordinal());
            // Each slider move must refresh the word count text to that mode's count.
            assertEquals("" + mode.getMaxCount(), ((TextView) activity.findViewById(R.id.options_word_count_text_view)).getText().toString());
            // The description resource is picked by mode ordinal from a fixed id table with one
            // entry per slider position; the layout text is the disclaimer formatted in English
            // with name, description, count, width and height.
            String description = activity.getString(new int[] {0x7f1000b7, 0x7f1000c5, 0x7f1000c2, 0x7f1000c1, 0x7f1000c0, 0x7f1000c4}[mode.ordinal()]);
            assertEquals(String.format(Locale.ENGLISH, activity.getString(R.string.game_word_layout_disclaimer), GameModeService.getModeName(mode),
                    description, mode.getMaxCount(), mode.getWidth(), mode.getHeight()),
                    ((TextView) activity.findViewById(R.id.options_word_layout_text_view)).getText().toString());
        }

        slider.setProgress(GameMode.LARGE.ordinal());
        sound.setChecked(true);
        vibration.setChecked(false);
        common.setChecked(true);
        // OK must write the mode by name and the three booleans under their keys, update
        // AudioService, open the load screen and finish this one.
        activity.findViewById(R.id.options_ok_button).performClick();
        assertEquals("LARGE", preferences().getString("pref_last_game_mode", null));
        assertTrue(preferences().getBoolean("pref_last_game_sound", false));
        assertFalse(preferences().getBoolean("pref_last_game_vib", true));
        assertTrue(preferences().getBoolean("pref_cmn_words", false));
        assertTrue(AudioService.soundEnabled);
        assertFalse(AudioService.vibrationEnabled);
        assertEquals(LoadActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelUpAndBackLeave() {
        OptionsActivity activity = Robolectric.setupActivity(OptionsActivity.class);
        activity.findViewById(R.id.options_cancel_button).performClick();
        assertEquals(StartActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        activity = Robolectric.setupActivity(OptionsActivity.class);
        // Up is reported as handled, and the parent declared for this screen is the start screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(StartActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());

        activity = Robolectric.setupActivity(OptionsActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownStoredModeShowsTheErrorScreen() {
        // A name that no GameMode has sends the screen straight to the error screen.
        preferences().edit().putString("pref_last_game_mode", "HUGE").commit();
        OptionsActivity activity = Robolectric.setupActivity(OptionsActivity.class);
        assertEquals(ErrorActivity.class.getName(), started(activity));
    }
}

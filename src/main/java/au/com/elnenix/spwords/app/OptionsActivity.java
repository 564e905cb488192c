/*
 * Lets the player choose a game mode on a seek bar and toggle sound, vibration and common words,
 * persisting the choices to the default shared preferences. onCreate wires the OK and cancel
 * buttons, then loads the saved mode and flags into the widgets. Moving the seek bar calls
 * showMode to redraw the word count and layout text. OK writes every setting, updates the
 * AudioService flags and moves to LoadActivity, which reads the same preference keys; cancel
 * returns to StartActivity without saving. Failures during setup or saving are logged and the
 * error view is shown.
 */
package au.com.elnenix.spwords.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.service.GameModeService;
import au.com.elnenix.spwords.app.service.SettingsService;
import au.com.elnenix.spwords.app.util.ReportHelper;
import au.com.elnenix.spwords.app.util.UiHelper;
import au.com.elnenix.spwords.core.model.GameMode;

import java.util.Locale;

public class OptionsActivity extends BaseActivity {
    /**
     * Highest seek bar value, so each progress step maps to exactly one GameMode ordinal; with six
     * modes it would be 5, giving positions 0 to 5.
     */
    public static final int maxModeIndex = GameMode.values().length - 1;

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true lets the options menu show; nothing is inflated into it here.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // The action bar's up arrow, enabled in onCreate, navigates to the parent activity
        // declared for this one.
        if (id == android.R.id.home) {
            AudioService.playFeedback();
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        UiHelper.setupActivity(this);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        UiHelper.applyTheme(this);
        final OptionsActivity activity = this;
        try {

            findViewById(R.id.options_ok_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((TextView) findViewById(R.id.options_word_count_text_view)).getText() != null) {
                        // Progress stays between 0 and the seek bar max set in onCreate, so it is
                        // a valid index into GameMode.values().
                        final int currentProgress = ((SeekBar) findViewById(R.id.options_seek_seebar)).getProgress();
                        final GameMode mode = GameMode.values()[currentProgress];
                        // The mode is stored by its enum name, the form GameMode.valueOf expects
                        // when it is read back.
                        setGameModePref(mode.name());
                    }

                    try {
                        final boolean sound = ((CheckBox) findViewById(R.id.options_sound_check_box)).isChecked();
                        final boolean vibration = ((CheckBox) findViewById(R.id.options_vibration_check_box))
                            .isChecked();
                        final boolean common = ((CheckBox) findViewById(R.id.options_common_words_check_box))
                            .isChecked();
                        // Each setter commits synchronously, so LoadActivity, started just below,
                        // reads the new values.
                        setSoundPref(sound);
                        setVibrationPref(vibration);
                        setCommonWordsPref(common);
                        // The AudioService flags in memory are updated too, so the feedback sound
                        // right after already follows the new settings.
                        AudioService.soundEnabled = sound;
                        AudioService.vibrationEnabled = vibration;
                        AudioService.playFeedback();
                        activity.startActivity(new Intent(activity, LoadActivity.class));
                        activity.finish();
                    } catch (final Exception e) {
                        ReportHelper.logError(e, "OA_oO");
                        activity.showError();
                    }
                }
            });

            // Cancel writes nothing, so the stored preferences stay as they were.
            findViewById(R.id.options_cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AudioService.playFeedback();
                    activity.startActivity(new Intent(activity, StartActivity.class));
                    activity.finish();
                }
            });

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance);
            // If no mode has been saved, valueOf gets null and throws; the catch at the end logs
            // it and shows the error view, though both buttons are already wired by then.
            int modeIndex = GameMode.valueOf(preferences == null ? null : preferences.getString("pref_last_game_mode", null)).ordinal();
            ((SeekBar) findViewById(R.id.options_seek_seebar)).setMax(maxModeIndex);
            ((SeekBar) findViewById(R.id.options_seek_seebar)).setProgress(modeIndex);
            // The change listener is attached only after setProgress, so the first mode text is
            // drawn by this direct call.
            showMode(modeIndex);

            ((SeekBar) findViewById(R.id.options_seek_seebar)).setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(final SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(final SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(final SeekBar seekBar, final int progress,
                        final boolean fromUser) {
                        // Dragging the bar redraws the mode text on each step, even before the
                        // user lets go; the choice is saved only when OK is pressed.
                        showMode(progress);
                    }
                });

            ((CheckBox) findViewById(R.id.options_sound_check_box)).setChecked(SettingsService.getPreference("pref_last_game_sound"));
            ((CheckBox) findViewById(R.id.options_vibration_check_box)).setChecked(SettingsService.getPreference("pref_last_game_vib"));
            ((CheckBox) findViewById(R.id.options_common_words_check_box)).setChecked(SettingsService.getPreference("pref_cmn_words"));

            // Help texts are HTML strings, so they are passed through Html.fromHtml to render
            // their markup.
            setHelpTexts();
            UiHelper.tintView(findViewById(R.id.options_cancel_button), R.color.red_A200);
            UiHelper.tintView(findViewById(R.id.options_ok_button), R.color.red_A200);
        } catch (final Exception e) {
            ReportHelper.logError(e, "OA_iV");
            showError();
        }
    }

    /**
     * Fills the sound and common-words help texts; the common-words resource is a format string
     * given the two fixed numbers 150 and 125.
     */
    public final void setHelpTexts() {
        ((TextView) findViewById(R.id.options_sound_text_view)).setText(Html
            .fromHtml(getResources().getString(R.string.game_sound_disclaimer)));

        ((TextView) findViewById(R.id.options_common_words_text_view)).setText(Html
            .fromHtml(String.format(getResources().getString(R.string.game_common_words_disclaimer),
                150, 125)));

    }

    /**
     * index must be a valid GameMode ordinal, otherwise values()[index] throws; the seek bar max
     * keeps it in range.
     */
    public final void showMode(final int index) {
        final GameMode mode = GameMode.values()[index];
        ((TextView) findViewById(R.id.options_word_count_text_view)).setText(Html.fromHtml("" + mode.getMaxCount())); //$NON-NLS-1$
        // Stays empty for any ordinal without a case below; the layout text then gets a blank
        // description, since the format receives name, description, max word count, width and
        // height in that order, with Locale.ENGLISH digits.
        String modeDescription = "";
        // per-mode description text, picked by the mode's position
        switch (mode.ordinal()) {
            case 0:
                modeDescription = SpWordsApplication.instance.getString(R.string.mode_basic_description);
                break;
            case 1:
                modeDescription = SpWordsApplication.instance.getString(R.string.mode_extra_small_description);
                break;
            case 2:
                modeDescription = SpWordsApplication.instance.getString(R.string.mode_small_description);
                break;
            case 3:
                modeDescription = SpWordsApplication.instance.getString(R.string.mode_medium_description);
                break;
            case 4:
                modeDescription = SpWordsApplication.instance.getString(R.string.mode_large_description);
                break;
            case 5:
                modeDescription = SpWordsApplication.instance.getString(R.string.mode_extra_large_description);
                break;
            default:
                break;
        }

        ((TextView) findViewById(R.id.options_word_layout_text_view)).setText(Html.fromHtml(String.format(
            Locale.ENGLISH, SpWordsApplication.instance.getString(R.string.game_word_layout_disclaimer),
            GameModeService.getModeName(mode),
            modeDescription, mode.getMaxCount(), mode.getWidth(), mode.getHeight())));

    }

    /**
     * commit writes to storage before returning, unlike apply, so the value is in place before the
     * next screen starts.
     */
    private void setSoundPref(final boolean sound) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance)
                .edit();
            editor.putBoolean("pref_last_game_sound", sound);
            editor.commit();
    }

    /**
     * Same synchronous commit as setSoundPref, for the vibration key.
     */
    private void setVibrationPref(final boolean vibration) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance)
            .edit();
        editor.putBoolean("pref_last_game_vib", vibration);
        editor.commit();
    }

    /**
     * Stores the common-words flag under the key LoadActivity reads when building its game
     * options.
     */
    private void setCommonWordsPref(final boolean common) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance)
                .edit();
            editor.putBoolean("pref_cmn_words", common);
            editor.commit();
    }

    /**
     * Stores the mode name under the key read back here on the next onCreate and by LoadActivity.
     */
    private void setGameModePref(final String name) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance)
                .edit();
            editor.putString("pref_last_game_mode", name);
            editor.commit();
    }

    /**
     * Back plays feedback and leaves without saving, like cancel, but returns to the previous
     * screen rather than starting StartActivity.
     */
    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        super.onBackPressed();
    }
}

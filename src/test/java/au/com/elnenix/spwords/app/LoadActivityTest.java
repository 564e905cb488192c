/*
 * Exercises the load screen, entered from the options screen, and the two screens it can open
 * next. The first test covers every mode with the common-words box both off and on. It starts
 * LoadActivity with the intent the options screen sent, waits for it to open SpActivity and checks
 * the session game against the chosen mode. The second test makes the load fail, first by swapping
 * the package signature and clearing the provider factory, then by storing an unknown mode name.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.GameSessionService;
import au.com.elnenix.spwords.app.service.SpAppItemListProviderFactory;
import au.com.elnenix.spwords.core.model.GameData;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.service.GridService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    /** Waits for the activity to start another, as the load posts its outcome from a worker. */
    static String awaitStarted(Activity activity) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about ten seconds in all, running queued
        // main-looper work each round; null means no activity started in that time.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void okOnOptionsLoadsAGameOfEachModeAndOpensTheGameScreen() throws Exception {
        for (GameMode mode : GameMode.values()) {
            for (boolean common : new boolean[] {false, true}) {
                OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
                ((SeekBar) options.findViewById(R.id.options_seek_seebar)).setProgress(mode.ordinal());
                ((CheckBox) options.findViewById(R.id.options_common_words_check_box)).setChecked(common);
                options.findViewById(R.id.options_ok_button).performClick();
                Intent load = shadowOf(options).getNextStartedActivity();
                assertEquals(LoadActivity.class.getName(), load.getComponent().getClassName());

                LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
                assertEquals(SpActivity.class.getName(), awaitStarted(activity));
                GameData game = GameSessionService.game;
                assertEquals(mode, game.options.mode);
                // The common-words check box is expected to show up as options.allowReverse.
                assertEquals(common, game.options.allowReverse);
                assertEquals(mode.getHeight(), game.grid.length);
                assertEquals(mode.getWidth(), game.grid[0].length);
                assertEquals(mode.getMaxCount(), game.keys().size());
                // Every word must read back from the line that the map stores for it.
                for (String word : game.keys()) {
                    assertEquals(word, GridService.readLine(game.map.get(word), game.grid));
                }
            }
        }
    }

    @Test
    public void anotherCertificateOrAnUnknownModeEndsOnTheErrorScreen() throws Exception {
        SpWordsApplication app = SpWordsApplication.instance;
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        SpAppItemListProviderFactory.instance = null;
        LoadActivity activity = Robolectric.setupActivity(LoadActivity.class);
        assertEquals(ErrorActivity.class.getName(), awaitStarted(activity));
        assertTrue(activity.failed);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_last_game_mode", "HUGE").commit();
        activity = Robolectric.setupActivity(LoadActivity.class);
        assertTrue(activity.failed);
        // With the unknown mode the error screen has already started when setup returns, so this
        // reads it directly instead of waiting.
        assertEquals(ErrorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

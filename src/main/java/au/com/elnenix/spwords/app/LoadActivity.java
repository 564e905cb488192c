/*
 * Builds game data for the last saved game mode while showing a loading screen. onCreate reads the
 * mode and common-words preferences into gameOptions and labels the mode. onPostResume then runs
 * loadData on a background thread, which generates the data and starts the game session. Back on
 * the UI thread it either opens SpActivity and finishes or shows the error view. The failed flag
 * links the two steps: once either step sets it, later resumes start no load.
 */
package au.com.elnenix.spwords.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.widget.TextView;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.service.GameModeService;
import au.com.elnenix.spwords.app.service.GameSessionService;
import au.com.elnenix.spwords.app.service.SettingsService;
import au.com.elnenix.spwords.app.service.SpAppItemListProviderFactory;
import au.com.elnenix.spwords.app.util.LogcatGameDataPrinter;
import au.com.elnenix.spwords.app.util.ReportHelper;
import au.com.elnenix.spwords.app.util.UiHelper;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.GameOptions;
import au.com.elnenix.spwords.core.service.GameDataService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadActivity extends BaseActivity {
    public static final int PLACEHOLDER_INDEX = 0;

    public LogcatGameDataPrinter printer;
    public GameOptions gameOptions;
    public boolean failed;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        failed = false;
        try {
            super.onCreate(savedInstanceState);
            printer = new LogcatGameDataPrinter();
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance);
            // Enum.valueOf throws when the stored name is missing (null) or names no GameMode, so
            // a launch with no saved mode lands in the catch below and shows the error view.
            final GameMode mode = GameMode.valueOf(preferences == null ? null : preferences.getString("pref_last_game_mode", null));
            gameOptions = new GameOptions(mode, SettingsService.getPreference("pref_cmn_words"));
            setContentView(R.layout.activity_load);
            UiHelper.setupActivity(this);
            UiHelper.applyTheme(this);
            ((TextView) findViewById(R.id.load_mode_text_view)).setText(Html
                .fromHtml("<b>Game Mode:</b> " + GameModeService.getModeName(gameOptions.mode)));
        } catch (final Exception e) {
            showError();
            failed = true;
            ReportHelper.logError(e, "LA_oC");
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (!failed) {
            final LoadActivity activity = this;
            // A new single-thread executor per resume runs the load off the UI thread; it is shut
            // down once the load is submitted, and each resume while not failed starts another load.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                public void run() {
                    final Boolean success = loadData();
                    try {
                        // After a load finishes, the screen stays up one more second before
                        // switching; an interrupt only cuts this wait short and is otherwise
                        // ignored.
                        Thread.sleep(1000);
                    } catch (final InterruptedException e) {
                    }
                    // Starting activities and touching views must happen on the UI thread, so the
                    // outcome is posted there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                activity.startActivity(new Intent(activity, SpActivity.class));
                                activity.finish();
                            } else {
                                activity.showError();
                                activity.failed = true;
                            }
                        }
                    });
                }
            });
            // shutdown lets the already submitted load run to completion while refusing new tasks,
            // so the thread ends once the load is done.
            executor.shutdown();
        }
    }

    /**
     * Returns true only when generation and session start both complete; any exception is logged
     * under its own tag and reported as false instead of escaping the background thread.
     */
    private Boolean loadData() {
        try {
            GameSessionService.start(GameDataService.generate(gameOptions, SpAppItemListProviderFactory.getInstance(), printer));
            return true;
        } catch (final Exception e) {
            ReportHelper.logError(e, "LA_lD");
            return false;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false keeps the options menu from showing on this screen.
        return false;
    }

    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        super.onBackPressed();
    }

}

/*
 * Shows the outcome of the finished game and appends its score to the stored score history.
 * onCreate wires the OK button and takes the result held by GameSessionService. onPostResume then
 * reads the saved score string, parses it with ScoreService, adds the new score if absent, writes
 * the list back and fills the result fields. When no result is held, the error view is shown
 * instead.
 */
package au.com.elnenix.spwords.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;

import au.com.elnenix.spwords.app.model.Result;
import au.com.elnenix.spwords.app.model.Score;
import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.service.GameModeService;
import au.com.elnenix.spwords.app.service.GameSessionService;
import au.com.elnenix.spwords.app.service.ScoreService;
import au.com.elnenix.spwords.app.util.UiHelper;
import au.com.elnenix.spwords.core.model.GameMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ResultActivity extends BaseActivity {
    /**
     * Click kind handed to ClickActionListener to identify the OK button.
     */
    public static final int OK_CLICK_KIND = 0;

    public Result result;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        UiHelper.setupActivity(this);
        UiHelper.applyTheme(this);
        findViewById(R.id.result_ok_button).setOnClickListener(new ClickActionListener(OK_CLICK_KIND, this));
        UiHelper.tintView(findViewById(R.id.result_ok_button), R.color.red_A200);
        // Read once at creation; a null value here leads onPostResume to show the error view.
        this.result = GameSessionService.result;
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (this.result != null) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance);
            // A null or missing score string is passed straight to parseScores, which returns the
            // list to extend.
            final String data = preferences == null ? null : preferences.getString("pref_score_data", null);
            final Score score = result.score;
            final ArrayList<Score> scores = ScoreService.parseScores(data);
            // The new score is appended to the scores already stored unless an earlier resume
            // stored it, so history grows by one entry per result.
            if (!scores.contains(score)) scores.add(score);
            // Each score becomes date@time@mode@hintUsed; for example two scores s1 and s2 are
            // written as s1%s2%, while a single score is written with no separator at all.
            final StringBuilder sb = new StringBuilder();
            for (int index = 0; index < scores.size(); index++) {
                final Score item = scores.get(index);
                String line = "";
                // A null entry is kept as an empty field, so it still takes a slot and a separator
                // in the saved string.
                if (item != null) {
                    line = item.date + "@" + item.time + "@" + item.mode.name() + "@" + item.hintUsed;
                }
                sb.append(line);
                // once there is more than one entry, every entry is followed by the separator
                if (scores.size() - 1 > 0) {
                    sb.append("%");
                }
            }
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance)
                    .edit();
                editor.putString("pref_score_data", sb.toString());
                // commit saves synchronously, so the history is stored before the screen is filled
                // in.
                editor.commit();
            // The elapsed time in milliseconds is shown as a clock reading in GMT so no local
            // offset shifts it; 75000 ms appears as 00:01:15.
            final DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            final GameMode mode = score.mode;
            UiHelper.setTextById(this, R.id.result_correct_guesses_text_view, result.correctLetters + "");
            UiHelper.setTextById(this, R.id.result_wrong_guesses_text_view, result.wrongLetters + "");
            UiHelper.setTextById(this, R.id.result_missed_letters_text_view, result.missingLetters + "");
            UiHelper.setTextById(this, R.id.result_mode_text_view, GameModeService.getModeName(mode));
            // Integer division truncates the average time per word: 95000 ms over 10 words gives
            // 9500, then 9s.
            UiHelper.setTextById(this, R.id.result_avg_time_text_view, score.time / score.mode.getMaxCount() / 1000 + "s");
            UiHelper.setTextById(this, R.id.result_date_time_text_view, format.format(new Date(score.time)));
            // Total seconds, also truncated: 95400 ms shows as 95s.
            UiHelper.setTextById(this, R.id.result_time_text_view, "" + score.time / 1000 + "s");
            UiHelper.setTextById(this, R.id.result_word_count_text_view, mode.getMaxCount() + "");
            UiHelper.setTextById(this, R.id.result_word_layout_text_view, String.format(Locale.ENGLISH, "%d x %d",
                    mode.getWidth(), mode.getHeight()));
        } else {
            showError();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back plays the feedback sound before the normal back handling.
        AudioService.playFeedback();
        super.onBackPressed();
    }
}

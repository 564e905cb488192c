/*
 * Fills the session result by hand, opens the result screen and checks the texts it shows, the
 * score list it saves and where OK leads; a second test opens it with no result. One score is
 * stored up front, so the saved list must hold that one and the new one.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.TextView;

import au.com.elnenix.spwords.app.model.Score;
import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.GameSessionService;
import au.com.elnenix.spwords.app.service.ScoreService;
import au.com.elnenix.spwords.core.model.GameData;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.GameOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theResultIsStoredAndShownAndOkLeadsToTheStartScreen() {
        // Fields of this entry are separated by @, and its parsed time comes back as 5000.
        PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance).edit()
                .putString("pref_score_data", "1000@5000@BASIC").commit();
        // MEDIUM supplies the mode name, word count and layout shown below.
        GameSessionService.start(new GameData(new TreeMap<>(), new char[1][1], new GameOptions(GameMode.MEDIUM, true)));
        GameSessionService.result.correctLetters = 7;
        GameSessionService.result.wrongLetters = 3;
        GameSessionService.result.missingLetters = 20;
        GameSessionService.result.score.time = 83000;
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class).setup();
        // Stopping and resuming again must not save the score a second time, since the list below
        // must still hold exactly two entries.
        controller.pause().stop().restart().start().resume().postResume();
        ResultActivity activity = controller.get();

        // The time of 83000 appears both as 83s and as 00:01:23, one minute and 23 seconds.
        assertEquals("7 3 20 Medium 10 10 x 12 83s 00:01:23 8s", String.join(" ", text(activity, R.id.result_correct_guesses_text_view),
                text(activity, R.id.result_wrong_guesses_text_view), text(activity, R.id.result_missed_letters_text_view),
                text(activity, R.id.result_mode_text_view), text(activity, R.id.result_word_count_text_view),
                text(activity, R.id.result_word_layout_text_view), text(activity, R.id.result_time_text_view),
                text(activity, R.id.result_date_time_text_view), text(activity, R.id.result_avg_time_text_view)));
        List<Score> scores = ScoreService.parseScores(PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance)
                .getString("pref_score_data", null));
        assertEquals(2, scores.size());
        assertEquals(5000, scores.get(0).time);
        // The new score is appended after the stored one and equals the session's score.
        assertEquals(GameSessionService.result.score, scores.get(1));

        activity.findViewById(R.id.result_ok_button).performClick();
        // OK leads to the start screen and finishes this one.
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoResultTheErrorScreenOpens() {
        // A null result must send the screen to the error screen at startup.
        GameSessionService.result = null;
        ResultActivity activity = Robolectric.setupActivity(ResultActivity.class);
        assertEquals(ErrorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

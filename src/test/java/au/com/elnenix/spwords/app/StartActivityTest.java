/*
 * Launches the start screen under Robolectric and checks its three buttons by label and by effect:
 * the first two each start one screen, and the last closes the activity.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does: SpWordsApplication, then StartActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void launcherShowsThreeButtonsThatOpenOptionsAndScoresAndExit() {
        // setupActivity takes the activity through creation, start and resume, so the buttons are
        // laid out and clickable before the lookups below.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        Button options = activity.findViewById(R.id.preferences);
        Button scores = activity.findViewById(R.id.scores);
        Button exit = activity.findViewById(R.id.exit);
        // Joining the three labels with spaces checks all of them, and their order, in one
        // assertion.
        assertEquals("Options Scores Exit", options.getText() + " " + scores.getText() + " " + exit.getText());

        options.performClick();
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity takes the next recorded one off the queue, so each click is
        // checked before the next one.
        assertEquals(OptionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        scores.performClick();
        assertEquals(ScoresActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        exit.performClick();
        // isFinishing is true once finish has been called, which is how the exit button is seen to
        // work.
        assertTrue(activity.isFinishing());
    }
}

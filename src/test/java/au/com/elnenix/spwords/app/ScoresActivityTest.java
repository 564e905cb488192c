/*
 * Stores scores in the preference string, opens the scores screen and reads its table rows for the
 * mode chosen in the spinner. Entries are split by % and their fields by @: date, time, mode name
 * and an optional flag. The tests cover rows per mode in time order, the empty message and hidden
 * header, up navigation and an empty store. They also cover which mode the spinner and the table
 * agree on when the screen opens and after a restart.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.GameModeService;
import au.com.elnenix.spwords.core.model.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest {

    /**
     * Joins the texts of one row's cells with |, the form that the expected strings use.
     */
    static String row(TableLayout table, int index) {
        TableRow row = (TableRow) table.getChildAt(index);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    static void select(ScoresActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.gameModes)).setSelection(position);
        // Idling the main looper lets the spinner's pending selection work run before the table is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenModeShowsItsScoresFastestFirst() {
        long date = 1700000000000L;
        PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance).edit().putString("pref_score_data",
                date + "@90000@SMALL@true%" + date + "@30000@SMALL%" + date + "@90000@SMALL@false%" + date + "@7000@BASIC").commit();
        ScoresActivity activity = Robolectric.setupActivity(ScoresActivity.class);
        TableLayout table = activity.findViewById(R.id.scoresTable);
        String day = new SimpleDateFormat("dd/MMM/yy HH:mm", Locale.ENGLISH).format(new Date(date));

        // Position 2 shows SMALL: the three stored SMALL entries give two rows, fastest first,
        // with an asterisk on the second rank.
        select(activity, 2);
        assertEquals(2, table.getChildCount());
        assertEquals("#1|" + day + "|3s|0:00:30", row(table, 0));
        assertEquals("#2*|" + day + "|10s|0:01:30", row(table, 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scoresHeader).getVisibility());

        // Position 0 shows the single BASIC entry.
        select(activity, 0);
        assertEquals("#1|" + day + "|1s|0:00:07", row(table, 0));

        // Position 4 has no stored entries, so there are no rows, the empty message is visible and
        // the header is gone.
        select(activity, 4);
        assertEquals(0, table.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noScoresMessage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scoresHeader).getVisibility());

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(StartActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    @Test
    public void anEmptyStoreShowsTheEmptyMessage() {
        ScoresActivity activity = Robolectric.setupActivity(ScoresActivity.class);
        assertEquals(0, ((TableLayout) activity.findViewById(R.id.scoresTable)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noScoresMessage).getVisibility());
    }

    @Test
    public void theSpinnerAndTheTableNameTheSameModeOnOpenAndKeepTheChosenModeAfterAResume() {
        // Only a BASIC and a SMALL entry are stored; on open the spinner must name SMALL and the
        // table must show its 90000 time.
        PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance).edit().putString("pref_score_data",
                "1700000000000@7000@BASIC%1700000000000@90000@SMALL").commit();
        ActivityController<ScoresActivity> controller = Robolectric.buildActivity(ScoresActivity.class).setup();
        // Runs the checks on the first open and again after a full pause-to-resume cycle.
        for (int open = 0; open < 2; open++) {
            shadowOf(Looper.getMainLooper()).idle();
            ScoresActivity activity = controller.get();
            assertEquals(GameModeService.getModeName(GameMode.SMALL),
                    ((Spinner) activity.findViewById(R.id.gameModes)).getSelectedItem());
            assertTrue(row(activity.findViewById(R.id.scoresTable), 0).endsWith("0:01:30"));
            controller.pause().stop().restart().start().resume().postResume();
        }
        // After BASIC is picked, a restart must keep BASIC in both the spinner and the table.
        select(controller.get(), 0);
        controller.pause().stop().restart().start().resume().postResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameModeService.getModeName(GameMode.BASIC),
                ((Spinner) controller.get().findViewById(R.id.gameModes)).getSelectedItem());
        assertTrue(row(controller.get().findViewById(R.id.scoresTable), 0).endsWith("0:00:07"));
    }
}

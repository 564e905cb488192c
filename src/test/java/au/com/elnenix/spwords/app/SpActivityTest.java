/*
 * Plays generated games through the real game screen by clicking grid keys, then checks the
 * session counters, key flags, word tiles and the screen that opens next. play seeds RandomService
 * with the mode ordinal before generating, so each mode yields the same board every run. The tests
 * cover solving every word of every mode, a click off the line and reversed lines, giving up
 * through the dialog, a key whose holder was replaced, and a missing game.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.elnenix.spwords.app.service.GameSessionService;
import au.com.elnenix.spwords.app.service.SpAppItemListProviderFactory;
import au.com.elnenix.spwords.app.view.CornerDrawable;
import au.com.elnenix.spwords.app.view.SpWordsDiag;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.GameOptions;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.model.Point;
import au.com.elnenix.spwords.core.service.GameDataService;
import au.com.elnenix.spwords.core.service.GridService;
import au.com.elnenix.spwords.core.service.RandomService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SpActivityTest {

    /**
     * The session must be started before setupActivity, because onCreate reads the game from it.
     */
    static SpActivity play(GameMode mode) throws Exception {
        RandomService.random = new Random(mode.ordinal());
        GameSessionService.start(GameDataService.generate(new GameOptions(mode, false),
                SpAppItemListProviderFactory.getInstance(), null));
        return Robolectric.setupActivity(SpActivity.class);
    }

    static void click(SpActivity activity, Point p) {
        RecyclerView grid = activity.findViewById(R.id.sp_grid);
        // The adapter position is row * width + column, so in a grid 10 wide the cell at row 2,
        // column 3 is position 23.
        grid.findViewHolderForAdapterPosition(p.row * activity.game.grid[0].length + p.column).itemView.performClick();
        // Advancing 100 ms of main-looper time lets the click's queued work finish before the next
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the letters of a line from its first to its last, or the other way round. */
    static void clickLine(SpActivity activity, LineInfo line, boolean reversed) {
        // Offsets count from 1 at the start cell; reversed runs them from the length down to 1, so
        // a 4-cell line clicks offsets 4, 3, 2, 1.
        for (int k = 1; k <= line.length; k++) {
            click(activity, GridService.stepFrom(line.start, reversed ? line.length - k + 1 : k, line.direction));
        }
    }

    static String startedActivity(SpActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void everyModeIsPlayedByClickingTheWordsToTheResult() throws Exception {
        for (GameMode mode : GameMode.values()) {
            SpActivity activity = play(mode);
            String first = activity.game.keys().get(0);
            clickLine(activity, activity.game.map.get(first), false);
            View tile = activity.findViewById(R.id.sp_words).findViewWithTag(first);
            assertTrue(tile.getBackground() instanceof CornerDrawable);
            assertNotNull(((ImageView) tile.findViewById(R.id.word_icon)).getDrawable());
            assertTrue(GameSessionService.solvedWords.contains(first));
            assertFalse(GameSessionService.pendingWords.contains(first));
            // The found word's start key must stay highlighted after the selection clears.
            assertTrue(activity.adapter.keys.get(activity.game.map.get(first).start.row * mode.getWidth()
                    + activity.game.map.get(first).start.column).highlighted);

            // The remaining words are keys 1 to maxCount - 1, so every word gets found and
            // correctLetters must end equal to the count.
            for (String word : activity.game.keys().subList(1, mode.getMaxCount())) {
                clickLine(activity, activity.game.map.get(word), false);
            }
            assertEquals(mode.getMaxCount(), GameSessionService.result.correctLetters);
            assertEquals(0, GameSessionService.result.wrongLetters);
            assertEquals(ResultActivity.class.getName(), startedActivity(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aClickOffTheLineRestartsAndAReversedOrWrongLineFindsNothing() throws Exception {
        SpActivity activity = play(GameMode.MEDIUM);
        LineInfo line = activity.game.map.get(activity.game.keys().get(0));
        click(activity, line.start);
        // Offset 2 is the second cell of the word's line.
        click(activity, GridService.stepFrom(line.start, 2, line.direction));
        // The off-line key sits in the start's column, on row 5, or on row 0 when the start is
        // already on row 0.
        Point off = new Point(line.start.row == 0 ? 5 : 0, line.start.column);
        click(activity, off);
        // The off-line click must start a fresh one-cell selection with only that key selected.
        assertEquals(off, activity.line.start);
        assertEquals(1, activity.line.length);
        long selected = activity.adapter.keys.stream().filter(k -> k.selected).count();
        assertEquals(1, selected);

        // Clicking every word from its last cell to its first must solve none of them, highlight
        // nothing and open no screen.
        for (String word : activity.game.keys()) {
            clickLine(activity, activity.game.map.get(word), true);
        }
        assertEquals(0, GameSessionService.result.correctLetters);
        assertEquals(GameMode.MEDIUM.getMaxCount(), GameSessionService.pendingWords.size());
        assertFalse(activity.adapter.keys.stream().anyMatch(k -> k.highlighted));
        assertNull(startedActivity(activity));
    }

    @Test
    public void givingUpCountsThePendingWordsAndOpensTheResult() throws Exception {
        SpActivity activity = play(GameMode.BASIC);
        String first = activity.game.keys().get(0);
        clickLine(activity, activity.game.map.get(first), false);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        SpWordsDiag diag = (SpWordsDiag) activity.getSupportFragmentManager().findFragmentByTag("give_up");
        // The negative button closes the dialog without finishing the game.
        diag.view.findViewById(R.id.diag_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("give_up"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        diag = (SpWordsDiag) activity.getSupportFragmentManager().findFragmentByTag("give_up");
        diag.view.findViewById(R.id.diag_positive).performClick();
        // Missing letters are the summed lengths of the unsolved words, so unsolved words of 5 and
        // 7 letters give 12, and wrongLetters gains one per unsolved word.
        int letters = 0;
        for (String word : activity.game.keys()) {
            letters += word.equals(first) ? 0 : word.length();
        }
        assertEquals(1, GameSessionService.result.correctLetters);
        assertEquals(GameMode.BASIC.getMaxCount() - 1, GameSessionService.result.wrongLetters);
        assertEquals(letters, GameSessionService.result.missingLetters);
        assertEquals(ResultActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKeyRedrawnInANewHolderStillTakesClicks() throws Exception {
        SpActivity activity = play(GameMode.BASIC);
        RecyclerView grid = activity.findViewById(R.id.sp_grid);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        // Changing item 0 and idling a second lets the redraw put key 0 in a new holder, and a
        // click there must still select the key.
        activity.adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(first, grid.findViewHolderForAdapterPosition(0));
        click(activity, new Point(0, 0));
        assertTrue(activity.adapter.keys.get(0).selected);
    }

    @Test
    public void withNoGameTheErrorScreenOpens() {
        // With the session's game cleared, the screen must open the error screen on create.
        GameSessionService.game = null;
        SpActivity activity = Robolectric.setupActivity(SpActivity.class);
        assertEquals(ErrorActivity.class.getName(), startedActivity(activity));
    }
}

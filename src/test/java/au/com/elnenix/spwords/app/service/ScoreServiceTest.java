/*
 * Checks ScoreService.parseScores against well-formed and broken strings, the order in which Score
 * objects sort in a set, and AppUtil.bytesToHex on one short array.
 */
package au.com.elnenix.spwords.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import au.com.elnenix.spwords.app.model.Score;
import au.com.elnenix.spwords.app.util.AppUtil;
import au.com.elnenix.spwords.core.model.GameMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ScoreServiceTest {

    @Test
    public void parseScoresReadsEntriesWithAnOptionalHintAndThrowsOnAMalformedOne() {
        // Each entry ends with %, and its fields are split by @ as date, time, mode and an
        // optional hint flag; the trailing % adds no empty entry.
        List<Score> scores = ScoreService.parseScores("10@2000@LARGE@true%20@1000@BASIC%");
        assertEquals(2, scores.size());
        assertEquals(10, scores.get(0).date);
        assertEquals(2000, scores.get(0).time);
        assertEquals(GameMode.LARGE, scores.get(0).mode);
        assertTrue(scores.get(0).hintUsed);
        assertEquals(GameMode.BASIC, scores.get(1).mode);
        assertFalse(scores.get(1).hintUsed);
        // An empty string parses to an empty list, not to an error.
        assertTrue(ScoreService.parseScores("").isEmpty());
        // A non-number time throws NumberFormatException, a two-field entry runs off the end of
        // the field array, and a mode name GameMode lacks gives IllegalArgumentException.
        assertThrows(NumberFormatException.class, () -> ScoreService.parseScores("10@x@BASIC"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ScoreService.parseScores("10@20"));
        assertThrows(IllegalArgumentException.class, () -> ScoreService.parseScores("10@20@HUGE"));
    }

    @Test
    public void scoresSortFastestFirstAndOneTimeIsKeptOnce() {
        // TreeSet orders by Score's comparison and drops any score that compares equal to one it
        // already holds.
        TreeSet<Score> set = new TreeSet<>();
        for (long[] entry : new long[][] {{1, 300}, {2, 100}, {3, 300}, {4, 200}}) {
            Score score = new Score();
            score.date = entry[0];
            score.time = entry[1];
            set.add(score);
        }
        List<Long> dates = new ArrayList<>();
        for (Score score : set) {
            dates.add(score.date);
        }
        // Times 300, 100, 300 and 200 sort to 100, 200, 300, and the second 300 (date 3) compares
        // equal to date 1 and is not added.
        assertEquals(List.of(2L, 4L, 1L), dates);
    }

    @Test
    public void bytesToHexGivesUppercasePairsSeparatedBySpaces() {
        // 0x0A, 0xFF and 0 each become two uppercase hex digits, joined by single spaces.
        assertEquals("0A FF 00", AppUtil.bytesToHex(new byte[] {0x0A, (byte) 0xFF, 0}));
    }
}

/*
 * Checks GameSessionService on answer matching and scoring; the service keeps one game in static
 * fields. A small game with two three-letter words on the first two rows is started before the
 * checks, and lines are built by hand to stand for the player's selections.
 */
package au.com.elnenix.spwords.app.service;

import static org.junit.Assert.assertEquals;

import au.com.elnenix.spwords.app.service.GameSessionService.Solution;
import au.com.elnenix.spwords.core.model.Direction;
import au.com.elnenix.spwords.core.model.GameData;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.GameOptions;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.model.Point;

import org.junit.Test;

import java.util.Date;
import java.util.TreeMap;

public class GameSessionServiceTest {

    /**
     * Builds a horizontal line of the given length. E steps the end column right and any other
     * direction steps it left, so line(0, 2, W, 3) ends at (0, 0).
     */
    static LineInfo line(int row, int column, Direction direction, int length) {
        Point start = new Point(row, column);
        int dc = direction == Direction.E ? 1 : -1;
        return new LineInfo(start, new Point(row, column + dc * (length - 1)), direction, length);
    }

    static void start() {
        TreeMap<String, LineInfo> map = new TreeMap<>();
        map.put("cat", line(0, 0, Direction.E, 3));
        map.put("dog", line(1, 0, Direction.E, 3));
        // start replaces the static game with this one, built in BASIC mode with the option flag
        // false.
        GameSessionService.start(new GameData(map, new char[3][3], new GameOptions(GameMode.BASIC, false)));
    }

    @Test
    public void checkAnswerTellsCorrectInexactAlreadySolvedAndIncorrect() {
        // With no game started, every answer is INCORRECT.
        GameSessionService.game = null;
        assertEquals(Solution.INCORRECT, GameSessionService.checkAnswer("cat", line(0, 0, Direction.E, 3)));
        start();
        assertEquals(Solution.CORRECT, GameSessionService.checkAnswer("cat", line(0, 0, Direction.E, 3)));
        // The same cells read from the other end count as INEXACT rather than CORRECT.
        assertEquals(Solution.INEXACT, GameSessionService.checkAnswer("cat", line(0, 2, Direction.W, 3)));
        assertEquals(Solution.INCORRECT, GameSessionService.checkAnswer("cow", line(0, 0, Direction.E, 3)));
        // solvedWords is static state, so a word added here is ALREADY_SOLVED on its next check
        // even with a matching line.
        GameSessionService.solvedWords.add("cat");
        assertEquals(Solution.ALREADY_SOLVED, GameSessionService.checkAnswer("cat", line(0, 0, Direction.E, 3)));
    }

    @Test
    public void scoreAddsSecondsAnd150PerWrongWordAnd125PerMissingLetter() {
        start();
        // Putting the start time 10,000 ms back makes the elapsed part count as 10 seconds.
        GameSessionService.result.score.date = new Date().getTime() - 10_000;
        GameSessionService.result.wrongLetters = 2;
        GameSessionService.result.missingLetters = 3;
        // 10 seconds plus 2 × 150 plus 3 × 125 gives 685.
        assertEquals(10 + 300 + 375, GameSessionService.getScore());
    }
}

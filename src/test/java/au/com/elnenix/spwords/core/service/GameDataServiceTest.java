/*
 * Generates whole games from fixed random seeds, using the application's word list provider, and
 * checks every placed word against the grid. The checks cover word count, length range, allowed
 * directions, endpoints inside the grid and letters that read back. They also check overlap with
 * other words and that every grid cell holds a lowercase letter.
 */
package au.com.elnenix.spwords.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.elnenix.spwords.app.service.SpAppItemListProviderFactory;
import au.com.elnenix.spwords.core.model.Direction;
import au.com.elnenix.spwords.core.model.GameData;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.GameOptions;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.model.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameDataServiceTest {

    /**
     * stepFrom counts the start as step 1, so k from 1 to length yields exactly the line's cells;
     * a 3-long E line from (0, 0) gives (0, 0), (0, 1) and (0, 2).
     */
    static Set<Point> cells(LineInfo line) {
        Set<Point> cells = new HashSet<>();
        for (int k = 1; k <= line.length; k++) {
            cells.add(GridService.stepFrom(line.start, k, line.direction));
        }
        return cells;
    }

    static GameData assertGame(GameMode mode, int minLength, Set<Direction> directions, long seed) throws Exception {
        // Replacing the shared RandomService.random with a seeded one makes the generated game
        // repeatable for each seed.
        RandomService.random = new Random(seed);
        // Even seeds turn the option flag on, so the four seeds cover both settings.
        GameData game = GameDataService.generate(new GameOptions(mode, seed % 2 == 0), SpAppItemListProviderFactory.getInstance(), null);
        assertEquals(mode.getMaxCount(), game.keys().size());
        for (String word : game.keys()) {
            LineInfo line = game.map.get(word);
            assertTrue(word, word.length() >= minLength && word.length() <= mode.getMaxWordLength());
            assertEquals(word.length(), line.length);
            assertTrue(directions.contains(line.direction));
            for (Point p : new Point[] {line.start, line.end}) {
                assertTrue(p.row >= 0 && p.column >= 0 && p.row < mode.getHeight() && p.column < mode.getWidth());
            }
            assertEquals(word, GridService.readLine(line, game.grid));
            for (String other : game.keys()) {
                // Two different words may cross at a single shared cell but must not share two or
                // more.
                Set<Point> shared = cells(line);
                shared.retainAll(cells(game.map.get(other)));
                assertTrue(word + " " + other, other.equals(word) || shared.size() <= 1);
            }
        }
        for (char[] row : game.grid) {
            for (char c : row) {
                // Every cell, whether or not a word uses it, must hold a lowercase letter after
                // generation.
                assertTrue(c >= 'a' && c <= 'z');
            }
        }
        return game;
    }

    @Test
    public void theSmallestAndLargestModesPlaceTheirWordsInsideTheGrid() throws Exception {
        for (long seed = 0; seed < 4; seed++) {
            // BASIC words are at least 3 long and use only five directions, while EXTRA_LARGE
            // words are at least 4 long and may use any direction.
            assertGame(GameMode.BASIC, 3, EnumSet.of(Direction.E, Direction.N, Direction.S, Direction.SE, Direction.NE), seed);
            assertGame(GameMode.EXTRA_LARGE, 4, EnumSet.allOf(Direction.class), seed);
        }
    }
}

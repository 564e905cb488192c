/*
 * Checks the grid geometry helpers in GridService and LineInfoService on a small 3 by 3 grid, with
 * no Android runtime. They cover stepping from a cell, finding the direction between two cells,
 * and deciding whether a cell may end a selected line. They also cover reading a line's letters,
 * growing a selection, and the turn test on three points.
 */
package au.com.elnenix.spwords.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import au.com.elnenix.spwords.core.exception.SpWordsCoreException;
import au.com.elnenix.spwords.core.model.Direction;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.model.Point;

import org.junit.Test;

public class GridServiceTest {

    /**
     * Row 0 spells cat, row 1 is all empty (char 0), and row 2 has x and y at the corners with an
     * empty middle.
     */
    final char[][] grid = {{'c', 'a', 't'}, {0, 0, 0}, {'x', 0, 'y'}};

    @Test
    public void stepFromAndFindDirectionFollowTheGrid() {
        // The start counts as step 1, so 4 moves 3 cells and (2, 3) SE gives (5, 6); no bounds
        // apply, as the NE case ending at row -1 shows.
        assertEquals(new Point(5, 6), GridService.stepFrom(new Point(2, 3), 4, Direction.SE));
        assertEquals(new Point(-1, 3), GridService.stepFrom(new Point(2, 0), 4, Direction.NE));
        // Rows grow downward: one row down and one column left is SW, one row up is N, and cells
        // two apart give null.
        assertEquals(Direction.SW, GridService.findDirection(new Point(0, 1), new Point(1, 0), grid));
        assertEquals(Direction.N, GridService.findDirection(new Point(1, 1), new Point(0, 1), grid));
        assertNull(GridService.findDirection(new Point(0, 0), new Point(2, 2), grid));
    }

    @Test
    public void isLineEndAcceptsOnlyTheNextCellInsideTheGrid() throws Exception {
        LineInfo line = new LineInfo(new Point(0, 0));
        // From a one-cell line any adjacent cell may become the end, but a cell two away may not.
        assertTrue(GridService.isLineEnd(line, new Point(1, 1), grid));
        assertFalse(GridService.isLineEnd(line, new Point(0, 2), grid));
        line = new LineInfo(new Point(0, 0), new Point(0, 1), Direction.E, 2);
        // Once a line has a direction, only the next cell along it is accepted, and (1, 2) lies
        // off the E direction.
        assertTrue(GridService.isLineEnd(line, new Point(0, 2), grid));
        assertFalse(GridService.isLineEnd(line, new Point(1, 2), grid));
        line = new LineInfo(new Point(0, 1), new Point(0, 2), Direction.E, 2);
        // (0, 3) lies outside the 3-wide grid, so it is rejected even though it is next along E.
        assertFalse(GridService.isLineEnd(line, new Point(0, 3), grid));
        LineInfo broken = new LineInfo(new Point(0, 0));
        broken.direction = Direction.E;
        // A one-cell line given a direction by hand is a state that isLineEnd rejects with
        // SpWordsCoreException.
        assertThrows(SpWordsCoreException.class, () -> GridService.isLineEnd(broken, new Point(0, 1), grid));
    }

    @Test
    public void readLineMarksEmptyCellsAndGivesNullForAnEmptyPath() {
        assertEquals("cat", GridService.readLine(new LineInfo(new Point(0, 0), new Point(0, 2), Direction.E, 3), grid));
        assertEquals("tac", GridService.readLine(new LineInfo(new Point(0, 2), new Point(0, 0), Direction.W, 3), grid));
        // NE from (2, 0) passes the empty (1, 1), which reads as *, giving x*t.
        assertEquals("x*t", GridService.readLine(new LineInfo(new Point(2, 0), new Point(0, 1), Direction.NE, 3), grid));
        // A line over only empty cells gives null rather than ***.
        assertNull(GridService.readLine(new LineInfo(new Point(1, 0), new Point(1, 2), Direction.E, 3), grid));
    }

    @Test
    public void extendGrowsALineOnlyAlongItsDirection() throws Exception {
        LineInfo line = new LineInfo(new Point(2, 0));
        // The first extension takes its direction from start to point, NE here, and sets length 2.
        LineInfoService.extend(line, new Point(1, 1), grid);
        assertEquals(new LineInfo(new Point(2, 0), new Point(1, 1), Direction.NE, 2), line);
        // (1, 2) is not next along NE from (1, 1), so the line stays at length 2.
        LineInfoService.extend(line, new Point(1, 2), grid);
        assertEquals(2, line.length);
        LineInfoService.extend(line, new Point(0, 2), grid);
        assertEquals(new LineInfo(new Point(2, 0), new Point(0, 2), Direction.NE, 3), line);
    }

    @Test
    public void orientationTellsCollinearClockwiseAndCounterClockwise() {
        assertEquals(0, LineInfoService.orientation(new Point(0, 0), new Point(1, 1), new Point(3, 3)));
        assertEquals(1, LineInfoService.orientation(new Point(0, 0), new Point(0, 1), new Point(1, 1)));
        // Collinear points give 0, and the two turning senses give 1 and 2 as in these two cases.
        assertEquals(2, LineInfoService.orientation(new Point(0, 0), new Point(1, 0), new Point(1, 1)));
    }
}

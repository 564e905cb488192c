/*
 * Reads and walks straight lines of cells on a char grid indexed as grid[row][column], where rows
 * grow southward and columns eastward. stepFrom turns a start, a cell count and a Direction into
 * an end point. findDirection and isLineEnd call it with a count of 2 to test whether a point is
 * the next neighbouring cell, and readLine collects the characters along a LineInfo. Bounds come
 * from grid.length and grid[0].length, so the grid is taken as rectangular and non-empty.
 */
package au.com.elnenix.spwords.core.service;

import au.com.elnenix.spwords.core.exception.SpWordsCoreException;
import au.com.elnenix.spwords.core.model.Direction;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.model.Point;

/**
 * Provides necessary methods to perform line related operations on grid.
 */
public class GridService {

    /**
     * Copies line.length cells from start in line.direction without any bounds check, so the
     * caller must pass a line that fits the grid, as GameDataService does before calling it.
     */
    public static String readLine(final LineInfo line, final char [][] grid) {

        final Point start = line.start;
        final int bx = start.row;
        final int by = start.column;

        final char [] buff = new char [line.length];
        switch (line.direction) {
            case E:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx][by + k];
                }
                break;
            case W:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx][by - k];
                }
                break;
            case N:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx - k][by];
                }
                break;
            case S:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx + k][by];
                }
                break;
            case SE:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx + k][by + k];
                }
                break;
            case SW:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx + k][by - k];
                }
                break;
            case NE:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx - k][by + k];
                }
                break;
            case NW:
                for (int k = 0; k < line.length; k++) {
                    buff[k] = grid[bx - k][by - k];
                }
                break;
        }

        StringBuilder builder = new StringBuilder();
        int total = 0;
        for (int i = 0; i < line.length; i++) {
            // An unset cell still holds the char default value and is written as '*', so cells a,
            // empty, b, empty read as "a*b*".
            if (buff[i] == Character.MIN_VALUE) {
                builder.append('*');
                total++;
            } else {
                builder.append(buff[i]);
            }
        }

        // Returns null only when every cell is empty, so a line over untouched cells is told apart
        // from a partly filled one.
        return (total == buff.length) ? null : builder.toString();
    }

    /**
     * Tries directions in enum declaration order and returns the first whose single step from
     * start lands inside the grid on end; null means end is not one of start's eight neighbours,
     * which includes end equal to start.
     */
    public static Direction findDirection(final Point start, final Point end,
                                          final char[][] grid) {

        for (final Direction d : Direction.values()) {

            final Point p = stepFrom(start, 2, d);
            if (p != null && p.row >= 0 && p.column >= 0
                    && p.row < grid.length && p.column < grid[0].length) {

                if (p.equals(end)) {
                    return d;
                }
            }
        }

        return null;
    }

    /**
     * Counts size cells including both ends, so the end lies size - 1 cells away: start (2,3),
     * size 4, SE gives (5,6), and size 2 gives the adjacent cell. No bounds are checked, so
     * results can be negative or past the grid.
     */
    public static Point stepFrom(final Point start, final int size, final Direction direction) {

        Point p = null;
        switch (direction) {
            case E:
                p = new Point(start.row, start.column + size - 1);
                break;
            case W:
                p = new Point(start.row, start.column - size + 1);
                break;
            case N:
                p = new Point(start.row - size + 1, start.column);
                break;
            case S:
                p = new Point(start.row + size - 1, start.column);
                break;
            case SE:
                p = new Point(start.row + size - 1, start.column + size - 1);
                break;
            case SW:
                p = new Point(start.row + size - 1, start.column - size + 1);
                break;
            case NE:
                p = new Point(start.row - size + 1, start.column + size - 1);
                break;
            case NW:
                p = new Point(start.row - size + 1, start.column - size + 1);
                break;
        }

        return p;
    }

    /**
     * Checks whether the given point is the next cell of the given line, either along the
     * line's existing direction or, when no direction is set so far, along any direction
     * from the line's start.
     *
     * @param line line to check
     * @param dp new point to check
     * @param grid model grid to get game data from
     * @return true when the point extends the line; false otherwise
     */
    public static boolean isLineEnd(final LineInfo line, final Point dp, final char[][] grid)
            throws SpWordsCoreException {

        boolean yes = false;
        Direction d = line.direction;

        if (d == null) {
            d = findDirection(line.start, dp, grid);
            if (d != null) {
                yes = true;
            }
        } else {
            final Point o = line.end;
            // A line that already has a direction must also have its end set; otherwise the call
            // fails instead of guessing.
            if (o == null) {
                throw new SpWordsCoreException("gNVP_inv. o=" + line);
            }

            // The next cell is one step past the current end; a step that leaves the grid is
            // dropped so it can never match dp.
            Point p = stepFrom(o, 2, d);
            if (p.row < 0 || p.column < 0 || p.row >= grid.length || p.column >= grid[0].length) {
                p = null;
            }
            if (p != null && p.equals(dp)) {
                yes = true;
            }
        }

        return yes;
    }
}

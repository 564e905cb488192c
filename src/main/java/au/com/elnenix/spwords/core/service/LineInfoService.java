package au.com.elnenix.spwords.core.service;

import au.com.elnenix.spwords.core.exception.SpWordsCoreException;
import au.com.elnenix.spwords.core.model.Direction;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.model.Point;

/**
 * Provides necessary methods to perform line related operations on line itself.
 */
public class LineInfoService {

    /**
     * Extends given line structure by either using its predefined direction or using the
     * newly computed direction out of the given point.
     *
     * @param line line to extend
     * @param dp new point to extend this line by
     * @param grid model grid to get game data from
     */
    public static void extend(final LineInfo line, final Point dp,
                              final char [][] grid) throws SpWordsCoreException {

        // The direction is read before the check because isLineEnd does not set it.
        Direction d = line.direction;

        // Points that do not extend the line are ignored without error.
        if (GridService.isLineEnd(line, dp, grid)) {

            if (d == null) {
                line.direction = GridService.findDirection(line.start, dp, grid);
            }

            line.end = dp;
            line.length++;
        }
    }

    /**
     * Checks if point q lies within the bounding box of the points p and r.
     *
     * @param p end point of first line
     * @param q candidate point to check for being on {@code pr} line
     * @param r end point of first line
     * @return true if {@code q} is within the bounds of {@code pr} or false otherwise
     */
    public static boolean onSegment(final Point p, final Point q, final Point r) {

        // Only a bounding-box test; it implies lying on the segment only when the three points are
        // known collinear.
        if (q.row <= Math.max(p.row, r.row) && q.row >= Math.min(p.row, r.row) &&
                q.column <= Math.max(p.column, r.column) && q.column >= Math.min(p.column, r.column)) {
            return true;
        }

        return false;
    }

    /**
     * Finds orientation of ordered triplet (p, q, r) by comparing the slopes of
     * {@code pq} and {@code qr}.
     *
     * @param p starting point of first line
     * @param q reference point of first line
     * @param r ending point of second line
     *
     * @return 0 for colinear, 1 for clock wise and 2 for counter clockwise order of p, q and r.
     */
    public static int orientation(final Point p, final Point q, final Point r) {

        // Cross product of pq and qr; e.g. p(0,0), q(0,1), r(1,1) gives 1*1 - 0*0 = 1, so 1.
        int val = (q.column - p.column) * (r.row - q.row) - (q.row - p.row) * (r.column - q.column);

        if (val == 0) {
            // colinear
            return 0;
        }

        // clock wise or counter clock wise
        return (val > 0) ? 1 : 2;
    }
}

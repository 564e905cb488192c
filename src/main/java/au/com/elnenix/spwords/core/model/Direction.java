package au.com.elnenix.spwords.core.model;

/**
 * Represents possible direction (slope) of a straight path in a two dimensional
 * horizontal-vertical grid.
 */
public enum Direction {
    /**
     * Rows grow toward S and columns toward E; N decreases the row index and W decreases the
     * column index.
     */
    E, W, N, S, SE, SW, NE, NW
}

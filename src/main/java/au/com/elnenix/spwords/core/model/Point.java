/*
 * Holds an immutable grid cell; equals and hashCode compare by row and column, so equal cells
 * match in maps and in assertions.
 */
package au.com.elnenix.spwords.core.model;

/**
 * Represents a cell of the grid by its 0 based row and column.
 */
public class Point {

    public final int row;

    public final int column;

    public Point(final int row, final int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Point other = (Point) obj;
        return this.row == other.row && this.column == other.column;
    }

    @Override
    public final int hashCode() {
        // For row 1, column 2 the hash is 31 + 2 = 33.
        return 31 * row + column;
    }
}

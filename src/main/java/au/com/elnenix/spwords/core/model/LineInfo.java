package au.com.elnenix.spwords.core.model;

import java.util.Objects;

/**
 * Represents details of a line (a straight path in a two dimensional horizontal-vertical
 * grid) along with all additional information which is generated during each stage of
 * the generation process.
 */
public class LineInfo {

    // starting point of line based on 0 based index
    public final Point start;

    // ending point of line based on 0 based index
    public Point end;

    // line length
    public int length;

    // line slope
    public Direction direction;

    /**
     * A single-cell line: end and direction stay null until extended, so equals and hashCode would
     * throw on it.
     */
    public LineInfo(final Point start) {
        Objects.requireNonNull(start);
        this.start = start;
        this.length = 1;
    }

    /**
     * End must not be null; start and direction are not checked here.
     */
    public LineInfo(final Point start, final Point end, final Direction direction,
                    final int length) {
        this.start = start;
        Objects.requireNonNull(end);
        this.end = end;
        this.direction = direction;
        this.length = length;
    }

    /**
     * All four fields must match; a line with null end or direction throws here instead of
     * returning false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final LineInfo other = (LineInfo) obj;
        if (!this.start.equals(other.start)) {
            return false;
        }

        if (!this.end.equals(other.end)) {
            return false;
        }

        if (!this.direction.equals(other.direction)) {
            return false;
        }

        return this.length == other.length;
    }

    @Override
    public final int hashCode() {
        int result = start.hashCode();
        result = 31 * result + end.hashCode();
        result = 31 * result + direction.hashCode();
        result = 31 * result + length;
        return result;
    }

    @Override
    public final String toString() {
        return "{" + "s=" + start + ",e=" + end + ",l=" + length + ",d=" + direction + '}';
    }
}

/*
 * One saved score: when it was made, its game mode, elapsed time in milliseconds and whether a
 * hint was used. Equality and hashCode use all four fields, but compareTo uses time alone. So
 * sorted sets put the fastest first and treat scores with equal times as duplicates.
 */
package au.com.elnenix.spwords.app.model;

import au.com.elnenix.spwords.core.model.GameMode;

public class Score implements Comparable {
    public long date;
    public GameMode mode;
    public long time;
    public boolean hintUsed;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Score score = (Score) o;

        if (date != score.date) return false;
        if (time != score.time) return false;
        if (hintUsed != score.hintUsed) return false;
        return mode == score.mode;

    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low halves before the
        // 31-multiplier combine.
        int result = (int) (date ^ (date >>> 32));
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + (hintUsed ? 1 : 0);
        return result;
    }

    @Override
    public int compareTo(Object obj) {
        // Raw Comparable: comparing with an object that is not a Score throws ClassCastException.
        return Long.compare(time, ((Score) obj).time);
    }
}

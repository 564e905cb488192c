/*
 * Fixes each mode's grid size, longest word and word count: GameDataService builds a
 * height-by-width grid, draws word lengths up to getMaxWordLength and places words until
 * getMaxCount of them are stored.
 */
package au.com.elnenix.spwords.core.model;

/**
 * Represents available game modes and their parameters which are used as cues
 * along the game generation process.
 */
public enum GameMode {
    BASIC       (7, 9, 4, 7),
    EXTRA_SMALL (8, 10, 12, 8),
    SMALL       (9, 11, 13, 9),
    MEDIUM      (10, 12, 14, 10),
    LARGE       (11, 14, 15, 12),
    EXTRA_LARGE (12, 15, 16, 14);

    private final int maxCount;
    private final int maxWordLength;
    private final int height;
    private final int width;

    /**
     * Arguments run width, height, word length, count, so BASIC is 7 columns by 9 rows and holds 7
     * words of up to 4 letters.
     */
    GameMode(final int width, final int height, final int maxWordLength, final int maxCount) {
        this.width = width;
        this.height = height;
        this.maxWordLength = maxWordLength;
        this.maxCount = maxCount;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final int getMaxWordLength() {
        return maxWordLength;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }
}

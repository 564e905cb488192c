package au.com.elnenix.spwords.core.model;

/**
 * Represents game options selected by player and to generate.
 */
public class GameOptions {

    public final GameMode mode;

    public final boolean allowReverse;

    /**
     * allowReverse is passed to the item list provider when candidate words are requested.
     */
    public GameOptions(final GameMode mode, final boolean allowReverse) {
        this.mode = mode;
        this.allowReverse = allowReverse;
    }
}

package au.com.elnenix.spwords.core.model;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Aggregates all necessary information to render and run UI for a SP Words Game.
 */
public class GameData {

    // Contains 'word' -> 'coordinates' mapping for each word inserted in the grid
    public final Map<String, LineInfo> map;

    // Contains two dimensional array grid with all characters to run the game for
    public final char[][] grid;

    // Options which were used to generate this data
    public final GameOptions options;

    /**
     * The map is stored as given, so entries stay in TreeMap key order (alphabetical for plain
     * strings).
     */
    public GameData(TreeMap<String, LineInfo> map, char[][] grid, GameOptions options) {
        this.map = map;
        this.grid = grid;
        this.options = options;
    }

    /**
     * Returns a fresh copy of the keys in map order; changing the list does not touch the map.
     */
    public final ArrayList<String> keys() {
        return new ArrayList<>(map.keySet());
    }
}

package au.com.elnenix.spwords.core.service;

import au.com.elnenix.spwords.core.exception.SpWordsCoreException;
import au.com.elnenix.spwords.core.model.Direction;
import au.com.elnenix.spwords.core.model.GameData;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.GameOptions;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.model.Point;
import au.com.elnenix.spwords.core.model.SpItemList;
import au.com.elnenix.spwords.core.util.GameDataPrinter;
import au.com.elnenix.spwords.core.util.SpItemListProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * Provides necessary method to generate game data.
 */
public class GameDataService {

    /**
     * Generates game representation (map and grid) based on the given options
     * using the items provided by item list provider instance.
     *
     * @param options context entry for options to guide the process
     * @param provider instance to provide the list of candidate items
     * @param printer printer instance (not used)
     * @return generated game data representation model
     */
    public static GameData generate(final GameOptions options,
                                    final SpItemListProvider provider,
                                    final GameDataPrinter printer)
            throws SpWordsCoreException {

        // init
        final GameMode mode = options.mode;
        // TreeMap keys give each word at most one line; a repeated word would replace the earlier
        // entry, which the loop prevents.
        final TreeMap<String, LineInfo> map = new TreeMap<>();
        // Rows come from height and columns from width; unset cells stay at Character.MIN_VALUE,
        // which marks them empty.
        final char[][] grid = new char[mode.getHeight()][mode.getWidth()];
        boolean success = false;

        // generate stage
        while (map.size() < mode.getMaxCount()) {

            // collect current options and taken collections
            final Set<String> takenWords = map.keySet();
            final Collection<LineInfo> takenLines = map.values();
            // The first 37.5% of words favor diagonals; for MEDIUM (10 words) that is while fewer
            // than 4 words are placed.
            boolean firstFew = map.size() < mode.getMaxCount() * 0.375;

            // keep trying until we get all
            // 1-generate random word length
            // 2-generate random starting index
            // 3-pick a random valid direction
            // 4-generate a single straight line along the direction from starting index
            // otherwise we failed and try again
            // 5-choose a random word that matches characters already on the board (if any)
            // 6-put the word in the grid and record the entry in map
            // 7-repeat until all the required words are placed on the board
            LineInfo line = null;
            String word = null;
            boolean finished = false;
            while (!finished) {

                // BASIC allows 3-letter words; its max of 4 gives lengths 3 or 4.
                final int min = (GameMode.BASIC.equals(mode)) ? 3 : 4;

                int size;
                line = null;
                // Counts placement tries for this word so the diagonal-only rule can be dropped
                // after 200 tries.
                int attempt = 0;
                success = false;
                while (!success) {

                    final int max = mode.getMaxWordLength();
                    if (RandomService.random == null) {
                        RandomService.random = new Random();
                    }
                    // Uniform length in [min, max]; e.g. min 4, max 10 gives nextInt(7) + 4, so
                    // 4..10.
                    size = RandomService.random.nextInt(max - min + 1) + min;
                    final Point start = new Point(RandomService.getRandom(grid.length),
                            RandomService.getRandom(grid[0].length));

                    // descend all directions starting with a random one to find a valid vector;
                    // we also favor diagonal ones if few words have been placed so far
                    Set<Direction> allowed = (GameMode.BASIC.equals(mode))
                            ? EnumSet.of(Direction.E, Direction.N, Direction.S,
                                    Direction.SE, Direction.NE)
                            : EnumSet.allOf(Direction.class);

                    // A fresh EnumSet is built each try, so removing the straight directions here
                    // does not affect later tries.
                    if (firstFew && attempt < 200) {
                        allowed.removeAll(
                                Arrays.asList(Direction.N, Direction.E, Direction.W, Direction.S));
                    }

                    // transform to list for random selection
                    final List<Direction> allowedList = new ArrayList<>(allowed);
                    Direction direction = null;

                    // Directions are tried in random order; ones that would leave the grid are
                    // removed until one fits or none remain.
                    while (allowedList.size() > 0) {

                        final Direction d = allowedList
                                .get(RandomService.getRandom(allowedList.size()));

                        // A word of size n covers n-1 steps past its start, so only the end cell
                        // needs a bounds check.
                        final int pathLength = size - 1;
                        final int bx = start.row;
                        final int by = start.column;
                        
                        switch (d) {
                            case S:
                                if (bx + pathLength < grid.length) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                            case N:
                                if (bx - pathLength >= 0) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                            case E:
                                if (by + pathLength < grid[0].length) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                            case W:
                                if (by - pathLength >= 0) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                            case SW:
                                if (bx + pathLength < grid.length
                                        && by - pathLength >= 0) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                            case SE:
                                if (bx + pathLength < grid.length
                                        && by + pathLength < grid[0].length) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                            case NW:
                                if (bx - pathLength >= 0
                                        && by - pathLength >= 0) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                            case NE:
                                if (bx - pathLength >= 0
                                        && by + pathLength < grid[0].length) {
                                    direction = d;
                                } else {
                                    allowedList.remove(d);
                                }
                                break;
                        }

                        if (direction != null) {
                            break;
                        }
                    }

                    // Without a fitting direction this try is not counted in attempt; the loop
                    // picks a new length and start.
                    if (direction != null) {
                        final Point end = GridService.stepFrom(start, size, direction);
                        line = new LineInfo(start, end, direction, size);

                        // Find out whether 'line' overlaps with any existing line
                        boolean okay = true;
                        // Any touch with a placed line is rejected, including a shared end cell,
                        // so words never cross or share letters.
                        for (final LineInfo takenLine : takenLines) {

                            final Point lineStart = line.start;
                            final Point lineEnd = line.end;

                            final Point takenLineStart = takenLine.start;
                            final Point takenLineEnd = takenLine.end;

                            // Standard segment test: the collinear checks below cover touching
                            // ends, while this loop accepts plain crossings.
                            int o1 = LineInfoService.orientation(lineStart, lineEnd, takenLineStart);
                            int o2 = LineInfoService.orientation(lineStart, lineEnd, takenLineEnd);
                            int o3 = LineInfoService.orientation(takenLineStart, takenLineEnd, lineStart);
                            int o4 = LineInfoService.orientation(takenLineStart, takenLineEnd, lineEnd);

                            // Collinear cases
                            // lineStart, lineEnd and takenLineStart are colinear and
                            // takenLineStart lies on segment lineStart-lineEnd
                            if (o1 == 0 && LineInfoService.onSegment(lineStart, takenLineStart, lineEnd)) {
                                okay = false;
                                break;
                            }

                            // lineStart, lineEnd and takenLineEnd are colinear and
                            // takenLineEnd lies on segment lineStart-lineEnd
                            if (o2 == 0 && LineInfoService.onSegment(lineStart, takenLineEnd, lineEnd)) {
                                okay = false;
                                break;
                            }

                            // takenLineStart, takenLineEnd and lineStart are colinear and
                            // lineStart lies on segment takenLineStart-takenLineEnd
                            if (o3 == 0 && LineInfoService.onSegment(takenLineStart, lineStart, takenLineEnd)) {
                                okay = false;
                                break;
                            }

                            // takenLineStart, takenLineEnd and lineEnd are colinear and
                            // lineEnd lies on segment takenLineStart-takenLineEnd
                            if (o4 == 0 && LineInfoService.onSegment(takenLineStart, lineEnd, takenLineEnd)) {
                                okay = false;
                                break;
                            }
                        }

                        if (okay) {
                            success = true;
                        }

                        // track total tries so we can relax some direction selection rules
                        attempt++;
                    }
                }

                // At this point we've got a valid line trajectory

                // The word length equals the line length
                int wordLength = line.length;

                // scan the board for any possible already placed characters before filling
                // in the path of vertical, horizontal or diagonal
                String candidate = null;
                Exception lastError = null;
                try {
                    // Returns null when every cell on the path is empty, else the path text with
                    // '*' for empty cells.
                    candidate = GridService.readLine(line, grid);
                } catch (final Exception ex) {
                    lastError = ex;
                }

                if (lastError != null) {
                    throw new SpWordsCoreException("eWFG: l=" + line, lastError);
                }

                final boolean canReverse = options.allowReverse;
                if (candidate != null) {

                    // Get the list of items which match this {candidate}
                    final List<String> matching = new ArrayList<>();
                    // The provider is asked only once, at the first filled cell; the break below
                    // ends the scan.
                    for (int i = 0; i < candidate.length(); i++) {
                        char ch = candidate.charAt(i);
                        // Only lowercase cells count as placed letters; the fill letters added
                        // later are lowercase too, but they are added only after all words are
                        // placed.
                        if (Character.isLowerCase(ch)) {
                            final SpItemList itemList =
                                    provider.getItemList(mode, canReverse, wordLength);
                            for (String item : itemList.items) {
                                int total = 0;
                                int totalMatch = 0;
                                for (int i1 = 0; i1 < candidate.length(); i1++) {
                                    char c = candidate.charAt(i1);
                                    if (Character.isLowerCase(c)) {
                                        total++;
                                        // Item length is taken to equal the line length, since the
                                        // list was requested for wordLength.
                                        if (item.charAt(i1) == c) {
                                            totalMatch++;
                                        }
                                    }
                                }

                                if (total == totalMatch) {
                                    matching.add(item);
                                }
                            }

                            break;
                        }
                    }

                    // Choose one (random)
                    if (!matching.isEmpty()) {
                        word = matching.get(RandomService.getRandom(matching.size()));
                    } else {
                        word = null;
                    }
                } else {    // Previously un-touched area

                    final SpItemList wordList =
                            provider.getItemList(mode, canReverse, wordLength);
                    word = wordList.items.get(RandomService.getRandom(wordList.items.size()));
                }

                // A repeated word or no match restarts from a new line and length, so the
                // takenWords and takenLines views reflect the current map.
                if (word != null && !takenWords.contains(word)) {
                    finished = true;
                }
            }

            // Now add the word to the grid and map
            final Point start = line.start;
            final Direction direction = line.direction;
            final int bx = start.row;
            final int by = start.column;

            // Writes the word from start along the direction; the checks above keep every index
            // inside the grid.
            switch (direction) {
                case E:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx][by + i] = word.charAt(i);
                    }
                    break;
                case W:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx][by - i] = word.charAt(i);
                    }
                    break;
                case N:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx - i][by] = word.charAt(i);
                    }
                    break;
                case S:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx + i][by] = word.charAt(i);
                    }
                    break;
                case SW:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx + i][by - i] = word.charAt(i);
                    }
                    break;
                case SE:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx + i][by + i] = word.charAt(i);
                    }
                    break;
                case NW:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx - i][by - i] = word.charAt(i);
                    }
                    break;
                case NE:
                    for (int i = 0; i < word.length(); i++) {
                        grid[bx - i][by + i] = word.charAt(i);
                    }
                    break;
            }

            // Adding to the map grows the taken views used on the next pass, and ends the outer
            // loop once maxCount is reached.
            map.put(word, line);
        }

        // fill unoccupied elements
        for (int bx = 0; bx < grid.length; bx++) {
            for (int by = 0; by < grid[0].length; by++) {
                // Cells still at Character.MIN_VALUE received no word; they are filled with random
                // letters a..z.
                if (grid[bx][by] == Character.MIN_VALUE) {
                    grid[bx][by] = (char) (RandomService.getRandom(26) + 'a');
                }
            }
        }

        return new GameData(map, grid, options);
    }
}

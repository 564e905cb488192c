/*
 * Rebuilds saved Score records from their stored text form, keeping the entries in their stored
 * order.
 */
package au.com.elnenix.spwords.app.service;

import au.com.elnenix.spwords.app.model.Score;
import au.com.elnenix.spwords.core.model.GameMode;

import java.util.ArrayList;

public class ScoreService {

    /**
     * Parses scores encoded as a string: entries separated by '%', fields by '@'
     */
    public static ArrayList<Score> parseScores(String encodedScores) {
        ArrayList<Score> scores = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (encodedScores != null && encodedScores.length() > 0) {
            for (String scoreBlock : encodedScores.split("%")) {
                Score s = null;
                if (scoreBlock != null) {
                    // For example "1000@42@BASIC@true" gives date 1000, time 42, mode BASIC and
                    // hintUsed true. A malformed number or an unknown mode name throws and ends
                    // the whole parse.
                    String[] scoreTokens = scoreBlock.split("@");
                    s = new Score();
                    s.date = Long.parseLong(scoreTokens[0]);
                    s.time = Long.parseLong(scoreTokens[1]);
                    s.mode = GameMode.valueOf(scoreTokens[2]);
                    if (scoreTokens.length > 3) s.hintUsed = Boolean.parseBoolean(scoreTokens[3]);
                }
                scores.add(s);
            }
        }
        return scores;
    }
}

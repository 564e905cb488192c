package au.com.elnenix.spwords.app.service;

import au.com.elnenix.spwords.app.model.Result;
import au.com.elnenix.spwords.app.model.Score;
import au.com.elnenix.spwords.core.model.GameData;
import au.com.elnenix.spwords.core.model.LineInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class GameSessionService {
    public static GameData game;
    public static Result result;
    public static HashSet<String> allWords, solvedWords, pendingWords;

    /**
     * Check if the answer for the given word is correct.
     *
     * @param word The word to check
     * @param li   Line information given for the word
     * @return how the answer compares with the game's solution
     */
    public static Solution checkAnswer(String word, LineInfo li) {
        Solution solution = Solution.INCORRECT;
        // Words outside the game's keys, or any call before start, count as incorrect.
        if (isActive() && game.keys().contains(word)) {
            if (solvedWords.contains(word)) solution = Solution.ALREADY_SOLVED;
            else if (li.equals(game.map.get(word))) solution = Solution.CORRECT;
            else solution = Solution.INEXACT;
        }
        return solution;
    }

    /**
     * Get approximate score (a time estimate) for the current game.
     *
     * @return total game score, calculated on the basis of total mistakes
     * made by user as well as total time taken from start
     */
    public static int getScore() {
        int points = 0;
        if (isActive()) {
            long millis = new Date().getTime();
            // Seconds since start plus a penalty of 150 per wrong letter and 125 per missing one;
            // for example 60 seconds, 2 wrong and 1 missing give 60 + 300 + 125 = 485.
            points = (int) ((millis - result.score.date) / 1000
                    + result.wrongLetters * 150
                    + result.missingLetters * 125);
        }
        return points;
    }

    /**
     * Replaces any previous session state; the three word sets are separate copies so removing
     * from one leaves the others intact.
     */
    public static void start(GameData origGame) {
        game = origGame;
        result = new Result();
        result.correctLetters = 0;
        result.wrongLetters = 0;
        Score s = new Score();
        s.mode = origGame.options.mode;
        // The hint flag in the score records whether reverse was allowed in the options.
        s.hintUsed = origGame.options.allowReverse;
        s.date = new Date().getTime();
        s.time = 0;
        result.score = s;
        ArrayList<String> keys = origGame.keys();
        solvedWords = new HashSet<>();
        allWords = new HashSet<>(keys);
        pendingWords = new HashSet<>(keys);
    }

    public static boolean isComplete() {
        // Requires start to have been called first; game and result are dereferenced directly.
        return game.keys().size() == result.correctLetters + result.wrongLetters;
    }

    public static boolean isActive() {
        return game != null;
    }

    public enum Solution {
        CORRECT, INCORRECT, INEXACT, ALREADY_SOLVED
    }
}

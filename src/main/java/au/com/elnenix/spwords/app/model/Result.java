/*
 * Holds a score with counts of correct, wrong and missing letters.
 */
package au.com.elnenix.spwords.app.model;

public class Result {
    public Score score;
    public int correctLetters;
    public int wrongLetters;
    public int missingLetters;
}

/*
 * Possible game states, including paused, in error and read-only.
 */
package au.com.elnenix.spwords.app.model;

public enum GameState {
    READ_ONLY,
    IN_ERROR,
    IN_PROGRESS,
    PAUSED,
    STARTED,
    FINISHED
}

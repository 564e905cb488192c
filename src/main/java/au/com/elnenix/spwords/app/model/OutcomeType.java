/*
 * Ways an answer can end: not set, correct, given up, locked out.
 */
package au.com.elnenix.spwords.app.model;

public enum OutcomeType {
    NOT_SET,
    CORRECT,
    GIVE_UP,
    LOCKED_OUT
}

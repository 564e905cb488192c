/*
 * Checked exception that wraps another throwable as its cause.
 */
package au.com.elnenix.spwords.app.exception;

public class SpWordsException extends Exception {

    public SpWordsException(Throwable cause) {
        super(cause);
    }
}

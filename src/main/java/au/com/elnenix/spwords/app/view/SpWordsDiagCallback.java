/*
 * Parameterless action that the dialog runs when one of its buttons is chosen.
 */
package au.com.elnenix.spwords.app.view;

public interface SpWordsDiagCallback {
    public void call();
}

/*
 * One letter key on the input board: its letter, index and board position, plus changeable
 * selected, confirmed and highlighted flags.
 */
package au.com.elnenix.spwords.app.model;

import au.com.elnenix.spwords.core.model.Point;

public class InputKey {
    public final Point position;
    public final char letter;
    public final int index;
    public boolean selected;
    public boolean confirmed;
    public boolean highlighted;

    public InputKey(char letter, int index, Point position) {
        this.letter = letter;
        this.index = index;
        this.position = position;
    }
}

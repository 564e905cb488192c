package endicon;

import android.widget.EditText;

/**
 * Stand-in for a minified internal of the material library that no package serves: the end icon
 * delegate that ClickActionListener acts on, which its caller hands in.
 */
public abstract class ClearTextIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}

package endicon;

/**
 * Stand-in for a minified internal of the material library that no package serves: the end icon
 * delegate whose click ClickActionListener kind 3 passes on, which its caller hands in.
 */
public interface IconClickDelegate {
    void onIconClicked();
}

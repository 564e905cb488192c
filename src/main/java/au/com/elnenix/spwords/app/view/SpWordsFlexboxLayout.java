/*
 * Flexbox that starts a new row every perRow items by setting wrapBefore as the layout fetches
 * each child.
 */
package au.com.elnenix.spwords.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import au.com.elnenix.spwords.core.model.GameMode;

import com.google.android.flexbox.FlexboxLayout;

public class SpWordsFlexboxLayout extends FlexboxLayout {

    /**
     * Sixty percent of the extra-large mode's maximum count, truncated by the cast; a maximum of
     * 25 would give 15.
     */
    public static final int MAX_PER_ROW = (int) (GameMode.EXTRA_LARGE.getMaxCount() * 0.6);

    public int perRow = MAX_PER_ROW;

    public SpWordsFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpWordsFlexboxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final View getReorderedFlexItemAt(int index) {
        View child = getFlexItemAt(index);
        // perRow must be non-zero. With perRow at 5, items 0, 5 and 10 each start a row.
        boolean isStartOfNewRow = index % perRow == 0;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.setWrapBefore(isStartOfNewRow);
        return child;
    }
}

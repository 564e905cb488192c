/*
 * Wraps a flexbox of word views. Construction empties it, and highlightKey restyles one word,
 * found by its tag, and moves it later in the flex order.
 */
package au.com.elnenix.spwords.app.view;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.module.SpWordsApplication;

import com.google.android.flexbox.FlexboxLayout;

public class SpWordsView {

    public final Activity activity;
    public int order, index;
    public final SpWordsFlexboxLayout layout;

    public SpWordsView(final SpWordsFlexboxLayout v, final Activity activity) {
        this.activity = activity;
        layout = v;
        int childCount = layout.getChildCount();
        if (childCount > 0) {
            layout.removeAllViews();
        }
    }

    /**
     * The tag must name a LinearLayoutCompat that holds a word_icon ImageView; color and img are
     * resource ids.
     */
    public final void highlightKey(String tag, int color, int img) {
        LinearLayoutCompat v = layout.findViewWithTag(tag);
        GradientDrawable gd = new CornerDrawable();
        gd.setColor(SpWordsApplication.instance.getResources().getColor(color));
        v.setBackground(gd);
        v.setClickable(false);
        ImageView iv = v.findViewById(R.id.word_icon);
        iv.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), img, null));
        // Rotating the icon by the negative of its parent's angle keeps it upright; a word tilted
        // 8 degrees gets an icon at -8.
        float rotation = v.getRotation() * -1;
        iv.setRotation(rotation);
        // The counter only grows, so each newly highlighted word sorts after the words highlighted
        // before it.
        order++;
        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) v.getLayoutParams();
        lp.setOrder(order);
        v.requestLayout();
    }
}

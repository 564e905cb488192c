/*
 * Gradient drawable whose corner radius is recomputed from its height whenever either setBounds
 * overload runs, so the ends stay fully rounded; a height of 40 px gives a radius of 20.
 */
package au.com.elnenix.spwords.app.view;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class CornerDrawable extends GradientDrawable {

    public final float cornerDivisor = 2.0f; // Corner diameter = height

    @Override
    public final void setBounds(int l, int t, int r, int b) {
        super.setBounds(l, t, r, b);
        setCornerRadius(getBounds().height() / cornerDivisor);
    }

    @Override
    public final void setBounds(Rect r) {
        super.setBounds(r);
        setCornerRadius(getBounds().height() / cornerDivisor);
    }
}

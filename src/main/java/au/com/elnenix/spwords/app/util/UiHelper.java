/*
 * Static helpers that screens call to set up their window, action bar, buttons and text views from
 * color, dimension and id resources.
 */
package au.com.elnenix.spwords.app.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import au.com.elnenix.spwords.app.R;

public class UiHelper {

    /**
     * Forces the light theme for the whole app, whatever the system night setting.
     */
    public static void init() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Keeps the screen on while the activity shows.
     */
    public static void setupActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void applyTheme(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        // A theme without an action bar gives null here, and the color is then skipped.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.red_A200)));
        }
    }

    public static void tintView(View view, int colorRes) {
        view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
    }

    public static void styleButton(Button button, int dimenRes) {
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // twice.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getResources().getDimension(dimenRes));
    }

    public static void styleButton(Button button, int colorRes, int dimenRes) {
        button.setTextColor(ContextCompat.getColor(button.getContext(), colorRes));
        styleButton(button, dimenRes);
    }

    /**
     * The id must name a TextView, or a subclass of it, in the activity's current layout, or the
     * cast fails.
     */
    public static void setTextById(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}

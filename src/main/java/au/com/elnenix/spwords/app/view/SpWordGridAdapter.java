package au.com.elnenix.spwords.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;
import androidx.recyclerview.widget.o_2;

import au.com.elnenix.spwords.app.model.InputKey;
import au.com.elnenix.spwords.core.model.Point;

import i.a_2;

import java.util.ArrayList;

import l0.i_2;

public class SpWordGridAdapter extends g_2 {

    public interface SpWordAdapterCallback {
        public void onKeyClick(InputKey key);
    }

    public final Activity activity;
    public final SpWordAdapterCallback callback;
    public final ArrayList<InputKey> keys;

    /**
     * Keys are laid out row by row; index = row * width + column, so in a 4-wide grid (1,2) gets
     * 6. All rows are assumed as wide as the first.
     */
    public SpWordGridAdapter(char[][] chars, Activity activity, SpWordAdapterCallback callback) {
        ArrayList<InputKey> keys = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            for (int j = 0; j < chars[i].length; j++) {
                Point coordinate = new Point(i, j);
                InputKey key = new InputKey(chars[i][j], i * chars[0].length + j, coordinate);
                keys.add(key);
            }
        }
        this.keys = keys;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final o_2 e(ViewGroup parent, int viewType) {
        return new o_2(activity.getLayoutInflater().inflate(2131427366, null)) {
        };
    }

    @Override
    public final void d(o_2 holder, int position) {
        InputKey key = keys.get(position);
        TextView keyButton = holder.a.findViewById(2131230999);
        keyButton.setText(String.valueOf(Character.toUpperCase(key.letter)));
        // Selected or hinted keys share one text colour; selected takes precedence for the
        // background.
        int colorId = key.selected || key.hinted ? 2131034171 : 2131034170;
        keyButton.setTextColor(a_2.O(activity, colorId));
        Drawable d = new ColorDrawable(a_2.O(activity, 2131034148));
        if (key.selected) {
            d = i_2.a(activity.getResources(), 2131165431, null);
        } else if (key.hinted) {
            d = i_2.a(activity.getResources(), 2131165429, null);
        }
        keyButton.setBackground(d);
        // The flag lives on the key, so a key is wired only once even if rebound to another
        // holder; the listener reads the holder's current position instead of the captured one.
        if (!key.listenerSet) {
            key.listenerSet = true;
            keyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Position of the holder within this adapter, or -1 when it is not bound to it
                    int position;
                    RecyclerView recyclerView;
                    g_2 adapter;
                    // Any missing link, or the holder belonging to another adapter, means no valid
                    // position.
                    if (holder.s == null || (recyclerView = holder.r) == null || (adapter = recyclerView.m) == null
                            || (position = recyclerView.H(holder)) == -1 || holder.s != adapter) {
                        position = -1;
                    }
                    // Clicks during layout changes, when the position is -1, are dropped.
                    if (position != -1) {
                        callback.onKeyClick(keys.get(position));
                    }
                }
            });
        }
    }

    @Override
    public final long b(int position) {
        return position;
    }

    @Override
    public final int a() {
        return keys.size();
    }
}

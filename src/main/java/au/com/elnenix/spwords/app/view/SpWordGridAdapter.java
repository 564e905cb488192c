/*
 * Feeds a RecyclerView a grid of letter keys. The constructor flattens a 2-D char array into a
 * list of InputKey objects. Each bind draws a key's letter and its marking from the selected and
 * highlighted flags, and a tap passes the key at the holder's current position to the callback.
 * The list is the adapter's only data, so item count, ids and clicks all index into it.
 */
package au.com.elnenix.spwords.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.model.InputKey;
import au.com.elnenix.spwords.core.model.Point;

import java.util.ArrayList;

public class SpWordGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SpWordAdapterCallback {
        public void onKeyClick(InputKey key);
    }

    public final Activity activity;
    public final SpWordAdapterCallback callback;
    public final ArrayList<InputKey> keys;

    /**
     * Flattens the grid row by row and treats every row as being as long as row 0. For example, in
     * a 4-column grid, row 2 column 1 gets index 9 and coordinate (2, 1).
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
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass; the layout is inflated without a
        // parent.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.grid_key, null)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InputKey key = keys.get(position);
        TextView keyButton = holder.itemView.findViewById(R.id.key_text);
        keyButton.setText(String.valueOf(Character.toUpperCase(key.letter)));
        // Selected and highlighted keys share the marked text colour.
        int colorId = key.selected || key.highlighted ? R.color.key_text_marked : R.color.key_text;
        keyButton.setTextColor(ContextCompat.getColor(activity, colorId));
        Drawable d = new ColorDrawable(ContextCompat.getColor(activity, R.color.key_background));
        // Selected takes precedence over highlighted, and an unmarked key keeps a plain background
        // colour.
        if (key.selected) {
            d = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.key_selected, null);
        } else if (key.highlighted) {
            d = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.key_found, null);
        }
        keyButton.setBackground(d);
        // The check is on the holder's own view, so a key rebound to a new holder is wired there
        // too; the listener reads the holder's current position instead of the captured one.
        if (!keyButton.hasOnClickListeners()) {
            keyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Position of the holder within this adapter, or -1 when it is not bound to it
                    int position = holder.getBindingAdapterPosition();
                    if (position != -1) {
                        callback.onKeyClick(keys.get(position));
                    }
                }
            });
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemCount() {
        return keys.size();
    }
}

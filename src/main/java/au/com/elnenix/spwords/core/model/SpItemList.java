package au.com.elnenix.spwords.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents list of (possible) items to put on board (see {@code SpItemListProvider}).
 */
public class SpItemList {

    // items in this list
    public final List<String> items;

    /**
     * The given list is kept as is, not copied.
     */
    public SpItemList(final ArrayList<String> items) {
        this.items = items;
    }

    public SpItemList() {
        this.items = new ArrayList<>();
    }
}

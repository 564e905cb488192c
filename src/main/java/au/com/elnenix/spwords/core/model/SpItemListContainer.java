package au.com.elnenix.spwords.core.model;

import java.util.HashMap;

/**
 * Represents a collection of {@code SpItemList} instances grouped by integer keys.
 */
public class SpItemListContainer {

    // maps a key to a list of items
    public final HashMap<Integer, SpItemList> itemLists = new HashMap<>();
}

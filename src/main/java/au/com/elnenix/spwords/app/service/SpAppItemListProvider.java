/*
 * Supplies word lists for a game by choosing a table of raw resources from the mode and hint flag,
 * then a file within it by size, and decoding each file once. getItemList picks the basic,
 * advanced or normal table, builds it on first use and passes it to loadList with the matching
 * container, which caches decoded lists by size. The tables are static and shared by all
 * instances, but the containers belong to each provider, so a new provider decodes files again
 * while reusing the tables.
 */
package au.com.elnenix.spwords.app.service;

import android.content.res.Resources;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.util.AppUtil;
import au.com.elnenix.spwords.core.exception.SpWordsCoreException;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.SpItemList;
import au.com.elnenix.spwords.core.model.SpItemListContainer;
import au.com.elnenix.spwords.core.service.IOServiceProxy;
import au.com.elnenix.spwords.core.util.SpItemListProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

class SpAppItemListProvider implements SpItemListProvider {

    public final SpItemListContainer
            normalContainer,
            basicContainer,
            advancedContainer;
    public static HashMap<Integer, Integer> normalResourceIds,
            basicResourceIds,
            advancedResourceIds;

    public SpAppItemListProvider() {
        normalContainer = new SpItemListContainer();
        basicContainer = new SpItemListContainer();
        advancedContainer = new SpItemListContainer();
    }

    public static SpItemList loadList(SpItemListContainer container,
                                      int size, HashMap<Integer, Integer> res) throws SpWordsCoreException {
        // A list already cached for this size is returned without touching resources.
        SpItemList l = container.itemLists.get(size);
        try {
            if (l == null) {
                Resources resources = SpWordsApplication.instance.getResources();
                // A size with no entry in the table makes requireNonNull throw, and the catch
                // below wraps that. For example, size 5 fails against the basic table, which holds
                // only 3 and 4.
                InputStream is = resources.openRawResource(Objects.requireNonNull(res.get(size)));
                ArrayList<String> words = IOServiceProxy.readEncryptedList(is,
                        AppUtil.getSignatureKey());
                is.close();
                l = new SpItemList(words);
                // The list is cached only after a successful read, so a failure leaves no entry
                // and the next call tries again.
                container.itemLists.put(size, l);
            }
        } catch (Exception e) {
            // Every failure, including a missing size, becomes an SpWordsCoreException whose
            // message carries the requested size and the table's entry count. For example, size 5
            // against the basic table gives "L5|S2".
            throw new SpWordsCoreException("L" + size + "|S" + res.size(), e);
        }
        return l;
    }

    @Override
    public final SpItemList getItemList(GameMode mode, boolean hint, int size) throws SpWordsCoreException {
        // A null mode fails early, with the requested size in the message.
        if (mode == null) throw new SpWordsCoreException("gMN|l=" + size);
        // BASIC takes precedence over the hint flag, so a basic game uses the basic table whatever
        // hint is.
        if (GameMode.BASIC.equals(mode)) {
            if (basicResourceIds == null) {
                basicResourceIds = new HashMap<>();
                basicResourceIds.put(3, R.raw.basic_3);
                basicResourceIds.put(4, R.raw.basic_4);
            }
            return loadList(basicContainer, size, basicResourceIds);
        } else if (hint) {
            if (advancedResourceIds == null) {
                advancedResourceIds = new HashMap<>();
                advancedResourceIds.put(4, R.raw.advanced_4);
                advancedResourceIds.put(5, R.raw.advanced_5);
                advancedResourceIds.put(6, R.raw.advanced_6);
                advancedResourceIds.put(7, R.raw.advanced_7);
                advancedResourceIds.put(8, R.raw.advanced_8);
                advancedResourceIds.put(9, R.raw.advanced_9);
                advancedResourceIds.put(10, R.raw.advanced_10);
                advancedResourceIds.put(11, R.raw.advanced_11);
                advancedResourceIds.put(12, R.raw.advanced_12);
                advancedResourceIds.put(13, R.raw.advanced_13);
                advancedResourceIds.put(14, R.raw.advanced_14);
                advancedResourceIds.put(15, R.raw.advanced_15);
                advancedResourceIds.put(16, R.raw.advanced_16);
            }
            return loadList(advancedContainer, size, advancedResourceIds);
        } else {
            // Without hint, sizes 4 to 16 come from the normal lists.
            if (normalResourceIds == null) {
                normalResourceIds = new HashMap<>();
                normalResourceIds.put(4, R.raw.normal_4);
                normalResourceIds.put(5, R.raw.normal_5);
                normalResourceIds.put(6, R.raw.normal_6);
                normalResourceIds.put(7, R.raw.normal_7);
                normalResourceIds.put(8, R.raw.normal_8);
                normalResourceIds.put(9, R.raw.normal_9);
                normalResourceIds.put(10, R.raw.normal_10);
                normalResourceIds.put(11, R.raw.normal_11);
                normalResourceIds.put(12, R.raw.normal_12);
                normalResourceIds.put(13, R.raw.normal_13);
                normalResourceIds.put(14, R.raw.normal_14);
                normalResourceIds.put(15, R.raw.normal_15);
                normalResourceIds.put(16, R.raw.normal_16);
            }
            return loadList(normalContainer, size, normalResourceIds);
        }
    }
}

package au.com.elnenix.spwords.app.service;

import android.content.res.Resources;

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

    /**
     * One cache per word family so lists of equal length from different families never collide.
     */
    public final SpItemListContainer
            normalContainer,
            basicContainer,
            advancedContainer;
    /**
     * Static maps of word length to raw resource, built lazily on first request for each family.
     */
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
        // A cached list is returned without touching resources; only the first request per length
        // reads the file.
        SpItemList l = container.itemLists.get(size);
        try {
            if (l == null) {
                Resources resources = SpWordsApplication.instance.getResources();
                // A length with no mapped resource throws here, which is wrapped below into the
                // core exception.
                InputStream is = resources.openRawResource(Objects.requireNonNull(res.get(size)));
                ArrayList<String> words = IOServiceProxy.readEncryptedList(is,
                        AppUtil.getSignatureKey());
                is.close();
                l = new SpItemList(words);
                container.itemLists.put(size, l);
            }
        } catch (Exception e) {
            // The message carries the requested length and map size, for example length 17 against
            // a 13-entry map gives L17|S13.
            throw new SpWordsCoreException("L" + size + "|S" + res.size(), e);
        }
        return l;
    }

    @Override
    public final SpItemList getItemList(GameMode mode, boolean hint, int size) throws SpWordsCoreException {
        if (mode == null) throw new SpWordsCoreException("gMN|l=" + size);
        // Basic mode ignores the hint flag and only offers lengths 3 and 4.
        if (GameMode.BASIC.equals(mode)) {
            if (basicResourceIds == null) {
                basicResourceIds = new HashMap<>();
                basicResourceIds.put(3, 2131689489);
                basicResourceIds.put(4, 2131689490);
            }
            return loadList(basicContainer, size, basicResourceIds);
        } else if (hint) {
            if (advancedResourceIds == null) {
                advancedResourceIds = new HashMap<>();
                advancedResourceIds.put(4, 2131689491);
                advancedResourceIds.put(5, 2131689492);
                advancedResourceIds.put(6, 2131689493);
                advancedResourceIds.put(7, 2131689494);
                advancedResourceIds.put(8, 2131689495);
                advancedResourceIds.put(9, 2131689496);
                advancedResourceIds.put(10, 2131689497);
                advancedResourceIds.put(11, 2131689498);
                advancedResourceIds.put(12, 2131689499);
                advancedResourceIds.put(13, 2131689500);
                advancedResourceIds.put(14, 2131689501);
                advancedResourceIds.put(15, 2131689502);
                advancedResourceIds.put(16, 2131689503);
            }
            return loadList(advancedContainer, size, advancedResourceIds);
        } else {
            // Without a hint, non-basic modes use the normal lists, also covering lengths 4 to 16.
            if (normalResourceIds == null) {
                normalResourceIds = new HashMap<>();
                normalResourceIds.put(4, 2131689476);
                normalResourceIds.put(5, 2131689477);
                normalResourceIds.put(6, 2131689478);
                normalResourceIds.put(7, 2131689479);
                normalResourceIds.put(8, 2131689480);
                normalResourceIds.put(9, 2131689481);
                normalResourceIds.put(10, 2131689482);
                normalResourceIds.put(11, 2131689483);
                normalResourceIds.put(12, 2131689484);
                normalResourceIds.put(13, 2131689485);
                normalResourceIds.put(14, 2131689486);
                normalResourceIds.put(15, 2131689487);
                normalResourceIds.put(16, 2131689488);
            }
            return loadList(normalContainer, size, normalResourceIds);
        }
    }
}

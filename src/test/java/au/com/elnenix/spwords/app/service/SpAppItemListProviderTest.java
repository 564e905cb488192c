/*
 * Loads word lists through SpAppItemListProvider on the Robolectric host, where the test
 * application has installed the signing certificate the lists are encoded for. Checks that each
 * supported mode, hint and length gives a non-empty list of words of exactly that length. It also
 * checks that lookups outside the supported set throw, that a repeated lookup returns the cached
 * list, and that a different certificate makes reading fail.
 */
package au.com.elnenix.spwords.app.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.core.exception.SpWordsCoreException;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.SpItemList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpAppItemListProviderTest {

    /**
     * For each length from min to max inclusive, the list must be non-empty and every word must be
     * exactly that many lowercase letters; a failing word becomes the assertion message.
     */
    static void assertLists(SpAppItemListProvider provider, GameMode mode, boolean hint, int min, int max) throws Exception {
        for (int size = min; size <= max; size++) {
            SpItemList list = provider.getItemList(mode, hint, size);
            assertFalse(list.items.isEmpty());
            for (String word : list.items) {
                assertTrue(word, word.matches("[a-z]{" + size + "}"));
            }
        }
    }

    @Test
    public void everyListHoldsLowercaseWordsOfItsLength() throws Exception {
        SpAppItemListProvider provider = new SpAppItemListProvider();
        // BASIC lists exist for lengths 3 and 4, and SMALL lists for 4 through 16 both with and
        // without the hint flag.
        assertLists(provider, GameMode.BASIC, false, 3, 4);
        assertLists(provider, GameMode.SMALL, false, 4, 16);
        assertLists(provider, GameMode.SMALL, true, 4, 16);
    }

    @Test
    public void aListIsCachedAndAMissingLengthOrModeThrows() throws Exception {
        SpAppItemListProvider provider = new SpAppItemListProvider();
        SpItemList list = provider.getItemList(GameMode.LARGE, true, 7);
        // assertSame shows the second call returns the same object, so one provider reads each
        // list only once.
        assertSame(list, provider.getItemList(GameMode.LARGE, true, 7));
        // BASIC stops at length 4 and LARGE at 16, and a null mode also throws
        // SpWordsCoreException.
        assertThrows(SpWordsCoreException.class, () -> provider.getItemList(GameMode.BASIC, false, 5));
        assertThrows(SpWordsCoreException.class, () -> provider.getItemList(GameMode.LARGE, false, 17));
        assertThrows(SpWordsCoreException.class, () -> provider.getItemList(null, false, 7));
    }

    @Test
    public void aPackageSignedWithAnotherCertificateCannotReadAList() {
        SpWordsApplication app = SpWordsApplication.instance;
        // Replacing the package signatures with a three-byte certificate makes the provider throw
        // on read instead of returning a list.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        assertThrows(SpWordsCoreException.class, () -> new SpAppItemListProvider().getItemList(GameMode.SMALL, false, 6));
    }
}

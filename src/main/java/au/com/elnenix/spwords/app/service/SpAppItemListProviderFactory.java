/*
 * Hands out one shared SpItemListProvider, created on the first getInstance call, so its cached
 * word lists are reused across the app.
 */
package au.com.elnenix.spwords.app.service;

import au.com.elnenix.spwords.core.util.SpItemListProvider;

public final class SpAppItemListProviderFactory {

    public static SpItemListProvider instance;

    private SpAppItemListProviderFactory() {
    }

    public static synchronized SpItemListProvider getInstance() {
        if (instance == null) instance = new SpAppItemListProvider();
        return instance;
    }
}

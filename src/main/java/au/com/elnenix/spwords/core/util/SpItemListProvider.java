package au.com.elnenix.spwords.core.util;

import au.com.elnenix.spwords.core.exception.SpWordsCoreException;
import au.com.elnenix.spwords.core.model.GameMode;
import au.com.elnenix.spwords.core.model.SpItemList;

/**
 * Provides the list of candidate items of one length to put on board.
 */
public interface SpItemListProvider {

    /**
     * size is the item length. Failures surface as SpWordsCoreException.
     */
    SpItemList getItemList(GameMode mode, boolean hint, int size) throws SpWordsCoreException;
}

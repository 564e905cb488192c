/*
 * Maps a game mode to its display name, resolving a string resource through the application
 * instance.
 */
package au.com.elnenix.spwords.app.service;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.core.model.GameMode;

public class GameModeService {

    public static String getModeName(GameMode mode) {
        Integer resId = null;
        // String resource for each game mode, by declaration order
        switch (mode.ordinal()) {
            case 0:
                resId = R.string.mode_basic;
                break;
            case 1:
                resId = R.string.mode_extra_small;
                break;
            case 2:
                resId = R.string.mode_small;
                break;
            case 3:
                resId = R.string.mode_medium;
                break;
            case 4:
                resId = R.string.mode_large;
                break;
            case 5:
                resId = R.string.mode_extra_large;
                break;
        }
        // An ordinal outside 0 to 5 leaves resId null and yields an empty string instead of
        // failing, while a null mode throws at mode.ordinal(). Reordering the GameMode constants
        // would change the names shown without any error.
        return resId != null ? SpWordsApplication.instance.getString(resId) : "";
    }
}

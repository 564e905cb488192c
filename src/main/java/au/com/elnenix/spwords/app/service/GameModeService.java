package au.com.elnenix.spwords.app.service;

import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.core.model.GameMode;

public class GameModeService {

    /**
     * The mapping depends on enum declaration order; reordering GameMode constants changes which
     * name each mode shows.
     */
    public static String getModeName(GameMode mode) {
        Integer resId = null;
        // String resource for each game mode, by declaration order
        switch (mode.ordinal()) {
            case 0:
                resId = 2131755193;
                break;
            case 1:
                resId = 2131755198;
                break;
            case 2:
                resId = 2131755196;
                break;
            case 3:
                resId = 2131755195;
                break;
            case 4:
                resId = 2131755194;
                break;
            case 5:
                resId = 2131755197;
                break;
        }
        // An ordinal outside 0 to 5 yields an empty string rather than an exception.
        return resId != null ? SpWordsApplication.instance.getString(resId) : "";
    }
}

package au.com.elnenix.spwords.core;

public final class R {

    /**
     * Don't ever instantiate!
     */
    private R() {

    }
}

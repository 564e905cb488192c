package app.factory;

import android.os.Build;

/**
 * The SDK version the app runs on; null when it is not known.
 */
public class SdkVersion {
    /**
     * Not final: tests assign 33, 34 or null before building a factory.
     */
    public static Integer value = Build.VERSION.SDK_INT;
}

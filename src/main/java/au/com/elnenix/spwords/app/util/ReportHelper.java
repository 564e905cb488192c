/*
 * Writes error-level entries to the Android log, tagged with the application class's full name and
 * carrying the caller's message and stack trace.
 */
package au.com.elnenix.spwords.app.util;

import android.util.Log;

import au.com.elnenix.spwords.app.module.SpWordsApplication;

public class ReportHelper {

    public static final String TAG = SpWordsApplication.class.getName();

    public static void logError(Exception t, String additionalInfo) {
        Log.e(TAG, additionalInfo, t);
    }
}

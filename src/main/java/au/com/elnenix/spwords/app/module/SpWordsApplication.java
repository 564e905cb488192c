/*
 * Sets up process-wide state at app start: the app publishes itself as a static instance that
 * other classes use to reach resources and preferences, fills in default preference values, then
 * loads audio settings and UI setup, and releases the audio players on termination.
 */
package au.com.elnenix.spwords.app.module;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Log;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.util.ReportHelper;
import au.com.elnenix.spwords.app.util.UiHelper;

public class SpWordsApplication extends Application {
    public static SpWordsApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must be set before the calls below, because AudioService.loadSettings reads preferences
        // through this instance.
        instance = this;
        try {
            PreferenceManager.setDefaultValues(this, R.xml.preference_defaults, true);
            // Reading these static fields makes sure their classes are initialised at startup
            String reportInfo = ReportHelper.TAG;
            AudioService.loadSettings();
            UiHelper.init();
        } catch (Exception e) {
            Log.e(SpWordsApplication.class.getName(), "SWA_oC", e);
        }
    }

    @Override
    public final void onTerminate() {
        AudioService.freeResources();
        super.onTerminate();
    }
}

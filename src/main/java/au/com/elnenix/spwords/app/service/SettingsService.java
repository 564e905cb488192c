/*
 * Reads one boolean setting from the app's default shared preferences, answering true when the key
 * was never stored.
 */
package au.com.elnenix.spwords.app.service;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import au.com.elnenix.spwords.app.module.SpWordsApplication;

@SuppressLint("ApplySharedPref")
public class SettingsService {

    public static Boolean getPreference(String checkBoxPreference) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(SpWordsApplication.instance);
        return prefs.getBoolean(checkBoxPreference, true);
    }
}

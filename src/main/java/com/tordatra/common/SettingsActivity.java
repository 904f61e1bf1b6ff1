package com.tordatra.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * The activity Setting class This class contains the elements of the menu such
 * as "Layout" displaying a gridview or a listview,
 * "Service Medium" and the log history.
 */
public class SettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        // Called with null preferences to fill the summaries on open. The method never reads that
        // argument.
        onSharedPreferenceChanged(null, "layout");
        onSharedPreferenceChanged(null, "medium");
        onSharedPreferenceChanged(null, "loghistory");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered in onPause and registered again in onResume, so changes are handled only
        // while the screen is visible.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Each handled key must exist in R.xml.settings with the preference type cast below.
        final Preference pref = findPreference(key);
        if (key.equals("layout")) {
            final ListPreference p = (ListPreference) pref;
            pref.setSummary(p.getEntry());
            // The layout value is also stored as property 4, and the log history value as property
            // 3.
            DatabaseHelper.setProperty(this, 4, p.getValue());
        }
        if (key.equals("medium")) {
            pref.setSummary(((ListPreference) pref).getEntry());

            final Preference msisdn = findPreference("msisdn");

            getBaseContext().getSystemService(TELEPHONY_SERVICE);
            final String number = DatabaseHelper.getProperty(this, DatabaseHelper.INTEGER_MSISDN, "");

            // Show only the last three digits
            if (!Base64Codec.isEmpty(number) && number.length() > 3) {
                // A fixed "#######" replaces everything before the last three digits, whatever the
                // length. For example, "0791234567" becomes "#######567".
                msisdn.setSummary("#######" + number.substring(number.length() - 3));
            }
        }
        if (key.equals("loghistory")) {
            final EditTextPreference e = (EditTextPreference) pref;
            final String newValue = e.getText();
            pref.setSummary(newValue);
            DatabaseHelper.setProperty(this, DatabaseHelper.INTEGER_ITEMSINHISTORY, newValue);
        }

    }
}

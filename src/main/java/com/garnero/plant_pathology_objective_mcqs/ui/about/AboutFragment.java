/*
 * Shows about preferences from XML and sets the app_version entry's summary to a fixed string.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.about;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.garnero.plant_pathology_objective_mcqs.R;

public class AboutFragment extends PreferenceFragmentCompat{
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.about_preferences, rootKey);

        Preference versionPreference = findPreference("app_version");
        // Null when the resource has no app_version key, and the summary is then left unset.
        if (versionPreference != null) {
            versionPreference.setSummary("3.3.21");
        }
    }

}

// Stand-in for the Andromeda library's preference fragment base (com.kylecorry.andromeda, not served by any
// registry), on AndroidX Preference: only the member that the app's settings screens call.
package com.kylecorry.andromeda.fragments;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class AndromedaPreferenceFragment extends PreferenceFragmentCompat {
    /** The preference whose key is the string resource [keyRes], or null when the screen has none. */
    protected <T extends Preference> T f(int keyRes) {
        return findPreference(getString(keyRes));
    }
}

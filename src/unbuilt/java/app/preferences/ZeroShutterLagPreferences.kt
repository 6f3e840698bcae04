/*
 * Exposes one read-only boolean setting via a BooleanPreference delegate; creating the delegate
 * reads the lazy store, so PreferencesHolder runs at construction.
 */
package app.preferences

import android.content.Context
import app.ads.ui.BooleanPreference
import app.ads.ui.PreferenceStore

class ZeroShutterLagPreferences(private val context: Context) {
    private val preferences: PreferenceStore by lazy { PreferencesHolder(context).preferences }
    val useZeroShutterLag: Boolean by BooleanPreference(
        preferences,
        context.getString(R.string.pref_use_zero_shutter_lag_key),
        false,
        false
    )
}

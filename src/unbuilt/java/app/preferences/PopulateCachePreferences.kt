/*
 * Exposes one read-only boolean setting through a BooleanPreference delegate; building that
 * delegate reads the lazy store, so the store resolves during construction.
 */
package app.preferences

import android.content.Context
import app.ads.ui.BooleanPreference
import app.ads.ui.PreferenceStore

class PopulateCachePreferences(private val context: Context) {
    private val preferences: PreferenceStore by lazy { PreferencesHolder(context).preferences }
    val populateCache: Boolean by BooleanPreference(
        preferences,
        context.getString(R.string.pref_populate_cache),
        true,
        false
    )
}

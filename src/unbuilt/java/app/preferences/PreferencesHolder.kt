/*
 * Hands out the StoredPreferences held by the process-wide Container, creating that Container from
 * the application context when none exists yet.
 */
package app.preferences

import android.content.Context
import com.kylecorry.andromeda.preferences.StoredPreferences
import shared.Container

internal class PreferencesHolder(context: Context) {
    val preferences: StoredPreferences

    init {
        // Shared instance is created once from the application context
        if (Container.instance == null) {
            Container.instance = Container(context.applicationContext, 6)
        }
        // The cast throws if the Container's value is not a StoredPreferences.
        preferences = Container.instance!!.value as StoredPreferences
    }
}

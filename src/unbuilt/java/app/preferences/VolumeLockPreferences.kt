/*
 * Stores a volume-button lock flag and an optional distance, saved as a float value plus a unit id
 * under two keys that are written and removed together.
 */
package app.preferences

import android.content.Context
import app.ads.ui.BooleanPreference
import app.ads.ui.PreferenceStore
import com.kylecorry.sol.units.DistanceUnits
import units.DistanceValue

class VolumeLockPreferences(private val context: Context) {
    private val preferences: PreferenceStore by lazy { PreferencesHolder(context).preferences }

    var lockWithVolumeButtons: Boolean by BooleanPreference(
        preferences,
        context.getString(R.string.pref_lock_with_volume_buttons),
        false,
        false
    )

    /**
     * Returns null if either key is missing; an unknown unit id falls back to Meters, so a stored
     * 5.0 with an unrecognized id reads back as 5 meters.
     */
    fun getDistance(): DistanceValue? {
        val meters = preferences.getFloat(context.getString(R.string.pref_lock_distance)) ?: return null
        val unitId = preferences.getInt(context.getString(R.string.pref_lock_distance_units)) ?: return null
        val units =
            DistanceUnits.entries.firstOrNull { it.id == unitId }
                ?: DistanceUnits.Meters
        return DistanceValue(meters, units)
    }

    /**
     * Null clears both keys, so getDistance then returns null; otherwise the value is stored
     * unconverted, beside its unit's id.
     */
    fun setDistance(distance: DistanceValue?) {
        if (distance == null) {
            preferences.remove(context.getString(R.string.pref_lock_distance))
            preferences.remove(context.getString(R.string.pref_lock_distance_units))
        } else {
            preferences.putFloat(context.getString(R.string.pref_lock_distance), distance.value)
            preferences.putInt(context.getString(R.string.pref_lock_distance_units), distance.units.id)
        }
    }
}

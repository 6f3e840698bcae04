/*
 * Checks the camera settings fragment's projection-type list: four entries in a fixed order, each
 * paired by position with its stored value, and a summary showing the default entry.
 */
package com.bradelin.trailsense.calibration.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import com.bradelin.trailsense.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraSettingsFragmentTest {
    @Test
    fun projectionListShowsTheFourTypesInOrderWithTheirIds() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CameraSettingsFragment()
        // commitNow attaches the fragment at once, so its preferences exist before findPreference
        // looks them up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.findPreference<ListPreference>(host.getString(R.string.pref_projection_type))!!
        assertEquals(
            listOf("Estimated intrinsics (Default)", "Manufacturer intrinsics", "Perspective", "Linear"),
            list.entries.map { it.toString() },
        )
        assertEquals(
            listOf("estimated_intrinsics", "manufacturer_intrinsics", "perspective", "linear"),
            list.entryValues.map { it.toString() },
        )
        assertEquals("Estimated intrinsics (Default)", list.summary.toString())
    }
}

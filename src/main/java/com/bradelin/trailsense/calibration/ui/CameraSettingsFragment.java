/*
 * Fills the projection-type list preference with display labels and stored values after loading
 * the camera settings XML. Both arrays come from one insertion-ordered Kotlin map, so the label at
 * each index pairs with the id at the same index.
 */
package com.bradelin.trailsense.calibration.ui;

import android.os.Bundle;

import androidx.preference.ListPreference;

import com.bradelin.trailsense.R;
import com.kylecorry.andromeda.fragments.AndromedaPreferenceFragment;
import com.bradelin.trailsense.settings.infrastructure.AugmentedRealityPreferences.ProjectionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

public final class CameraSettingsFragment extends AndromedaPreferenceFragment {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // This must run first, because the preference lookup below can only find what this
        // resource has added.
        setPreferencesFromResource(R.xml.camera_settings, rootKey);
        // Display names keyed by projection type, in the order shown to the user
        Map map = kotlin.collections.MapsKt.mapOf(new Pair[] {new Pair(ProjectionType.EstimatedIntrinsics, getString(R.string.projection_estimated_intrinsics) + " (" + getString(R.string.projection_default) + ")"), new Pair(ProjectionType.ManufacturerIntrinsics, getString(R.string.projection_manufacturer_intrinsics)), new Pair(ProjectionType.Perspective, getString(R.string.projection_perspective)), new Pair(ProjectionType.Linear, getString(R.string.projection_linear))});
        // Each id must be a String, or the String[] conversion below throws ArrayStoreException.
        Collection entryValues = new ArrayList(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            entryValues.add(((ProjectionType) ((Map.Entry) it.next()).getKey()).id);
        }
        ListPreference listPreference = f(R.string.pref_projection_type);
        // If no preference is found, both setters are skipped and nothing is changed.
        if (listPreference != null) {
            listPreference.setEntries((CharSequence[]) map.values().toArray(new String[0]));
        }
        if (listPreference != null) {
            listPreference.setEntryValues((CharSequence[]) entryValues.toArray(new String[0]));
        }
    }
}

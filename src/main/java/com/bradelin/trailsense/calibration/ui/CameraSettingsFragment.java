package com.bradelin.trailsense.calibration.ui;

import android.os.Bundle;

import androidx.preference.ListPreference;

import com.kylecorry.andromeda.fragments.AndromedaPreferenceFragment;
import com.bradelin.trailsense.settings.infrastructure.AugmentedRealityPreferences.ProjectionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

/**
 * Fills the projection list preference. Its entries and entry values both come from one map of
 * projection types.
 */
public final class CameraSettingsFragment extends AndromedaPreferenceFragment {
    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        // The preference resource is inflated before the list preference is looked up and filled.
        setPreferencesFromResource(2132148232, str);
        // Display names keyed by projection type, in the order shown to the user
        Map map = kotlin.collections.MapsKt.mapOf(new Pair[] {new Pair(ProjectionType.EstimatedIntrinsics, getString(2131952717) + " (" + getString(2131951882) + ")"), new Pair(ProjectionType.ManufacturerIntrinsics, getString(2131952719)), new Pair(ProjectionType.Perspective, getString(2131952720)), new Pair(ProjectionType.Linear, getString(2131952718))});
        // Values come from the same map as the labels, so position i in both arrays refers to the
        // same projection type.
        Collection arrayList = new ArrayList(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add(((ProjectionType) ((Map.Entry) it.next()).getKey()).id);
        }
        ListPreference listPreference = f(2131952423);
        // If the preference is absent, both setters are skipped and nothing is thrown.
        if (listPreference != null) {
            // Passing an empty array lets toArray allocate one sized to the map.
            listPreference.setEntries((CharSequence[]) map.values().toArray(new String[0]));
        }
        if (listPreference != null) {
            listPreference.setEntryValues((CharSequence[]) arrayList.toArray(new String[0]));
        }
    }
}

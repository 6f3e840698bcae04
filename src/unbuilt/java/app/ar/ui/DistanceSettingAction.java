/*
 * Writes a user-chosen distance, converted to meters, into one of three preference targets
 * selected by mode. Modes 0 and 1 write delegated properties on DistancePreferences, passing the
 * matching KProperty, and mode 1 caps the value at the stored maximum first; any other mode writes
 * the distance setting's meters.
 */
package app.ar.ui;

import com.kylecorry.sol.units.DistanceUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import preferences.DistancePreferences;

import shared.UserPreferences;

import units.Distance;

/**
 * Stores a distance, converted to meters, in one of three distance settings chosen by {@code mode};
 * null and non-positive distances are ignored. Mode 1 caps the value at the stored maximum.
 */
public final class DistanceSettingAction implements Function1 {

    public final int mode;
    public final UserPreferences settings;

    public DistanceSettingAction(UserPreferences settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Distance it = (Distance) value;
        switch (mode) {
            case 0: {
                // Null, zero and negative distances leave the setting untouched; Unit is still
                // returned so the function always completes normally.
                if (it != null && it.distance > 0.0F) {
                    DistancePreferences preferences = settings.getDistancePreferences();
                    Distance meters = it.convertTo(DistanceUnits.Meters);
                    // Kotlin delegated-property setters take the property being set: index 0 pairs
                    // with firstDistance, index 1 with secondDistance.
                    KProperty property = DistancePreferences.properties[0];
                    preferences.firstDistance.setValue(property, meters.distance);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (it != null && it.distance > 0.0F) {
                    DistancePreferences preferences = settings.getDistancePreferences();
                    Distance meters = it.convertTo(DistanceUnits.Meters);
                    float maxMeters = ((Number) preferences.maxDistance.getValue()).floatValue();
                    float requested = meters.distance;
                    // Example: with a stored maximum of 100 and 0.2 km requested, the conversion
                    // gives 200 m, which is clamped to 100; a 50 m request passes through
                    // unchanged.
                    float clamped = requested > maxMeters ? maxMeters : requested;
                    KProperty property = DistancePreferences.properties[1];
                    preferences.secondDistance.setValue(property, clamped);
                }
                return Unit.INSTANCE;
            }
            default: {
                if (it != null && it.distance > 0.0F) {
                    // This branch writes straight to the distance setting through setMeters,
                    // without any cap.
                    settings.getDistanceSetting().setMeters(it.convertTo(DistanceUnits.Meters).distance);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

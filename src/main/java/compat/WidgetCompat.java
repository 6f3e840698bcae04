/*
 * Groups static helpers that call view-inspection and window platform APIs directly. Each map
 * method registers one named attribute with the given PropertyMapper and returns the property id
 * the mapper assigns. A companion keeps those ids and uses them later when it reads the values.
 * Numeric auto-size attributes use mapInt, the enumerated one uses mapIntEnum, and tint lists and
 * modes use mapObject.
 */
package compat;

import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class WidgetCompat {
    /**
     * The int returned must be kept and used when the attribute's value is read; it is the
     * mapper's id, not the attribute's value.
     */
    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeStepGranularity", id);
    }
    public static int mapButtonTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTint", id);
    }
    public static int mapButtonTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTintMode", id);
    }
    public static int mapCheckMarkTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTint", id);
    }
    public static int mapBackgroundTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTint", id);
    }
    /**
     * The function turns each stored int into the name the inspector shows for it.
     */
    public static int mapAutoSizeTextType(PropertyMapper mapper, int id, IntFunction<String> value) {
        return mapper.mapIntEnum("autoSizeTextType", id, value);
    }
    /**
     * Only builds the exception; the caller decides whether and where to throw it.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
    /**
     * Passing false stops the system from enforcing contrast behind the status bar for this
     * window.
     */
    public static void disableStatusBarContrastEnforced(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static int mapBackgroundTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTintMode", id);
    }

    public static int mapCheckMarkTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTintMode", id);
    }

    public static int mapTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("tint", id);
    }

    public static int mapDrawableTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTint", id);
    }

    public static int mapDrawableTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTintMode", id);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMaxTextSize", id);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMinTextSize", id);
    }
}

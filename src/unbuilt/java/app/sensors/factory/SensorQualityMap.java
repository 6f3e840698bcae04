/*
 * Static lookup table, indexed by Quality ordinal, for switch statements over Quality; filled
 * slots hold case numbers 1 to 3.
 */
package app.sensors.factory;

import com.kylecorry.andromeda.core.sensors.Quality;

public abstract class SensorQualityMap {
    public static final int[] $SwitchMap$com$kylecorry$andromeda$core$sensors$Quality;

    static {
        // The array is sized to the number of Quality constants. Unfilled slots stay 0, and a
        // NoSuchFieldError caught below leaves its slot unfilled.
        int[] is = new int[Quality.values().length];
        try {
            Quality quality = Quality.Poor;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Quality quality = Quality.Poor;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Quality quality = Quality.Poor;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$kylecorry$andromeda$core$sensors$Quality = is;
    }
}

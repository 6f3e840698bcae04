/*
 * Builds, once when the class loads, integer lookup tables indexed by enum ordinal, where each
 * slot holds the case number a switch over that enum uses; slots that are never set stay 0. Each
 * table is sized from its enum's values().length and filled by single stores, each wrapped in its
 * own try that swallows NoSuchFieldError so one failed entry leaves the rest intact. Three of the
 * tables are published through static final fields, which are assigned exactly once inside the
 * static block.
 */
package app.ui;

import com.kylecorry.andromeda.battery.BatteryHealth;
import com.kylecorry.andromeda.core.sensors.Quality;
import com.kylecorry.andromeda.signal.CellNetwork;
import com.kylecorry.sol.science.astronomy.moon.MoonTruePhase;
import com.kylecorry.sol.science.geography.CoordinateFormat;
import com.kylecorry.sol.science.meteorology.Precipitation;
import com.kylecorry.sol.science.meteorology.WeatherCondition;
import com.kylecorry.sol.science.shared.Season;
import com.kylecorry.sol.units.CompassDirection;
import com.kylecorry.sol.units.DistanceUnits;
import com.kylecorry.sol.units.PressureUnits;
import com.kylecorry.sol.units.TemperatureUnits;
import com.kylecorry.sol.units.TimeUnits;
import com.kylecorry.sol.units.VolumeUnits;
import com.kylecorry.sol.units.WeightUnits;
import com.bradelin.trailsense.shared.domain.Probability;
import com.bradelin.trailsense.tools.maps.domain.MapProjectionType;
import com.bradelin.trailsense.tools.paths.domain.hiking.HikingDifficulty;
import com.bradelin.trailsense.tools.weather.domain.RelativeArrivalTime;

/**
 * Abstract and made up only of static state, so callers read its fields rather than create
 * instances.
 */
public abstract class EnumSwitchMaps {

    /**
     * Maps WeatherCondition ordinals 0 to 7 onto cases 1 to 8.
     */
    public static final int[] $SwitchMap$com$kylecorry$sol$science$meteorology$WeatherCondition;
    /**
     * Maps RelativeArrivalTime ordinals 0 to 3 onto cases 1 to 4.
     */
    public static final int[] $SwitchMap$com$bradelin$trailsense$tools$weather$domain$RelativeArrivalTime;
    /**
     * Maps Probability ordinals 0 to 4 onto cases 1 to 5; assigned later in the block than the
     * other two fields.
     */
    public static final int[] $SwitchMap$com$bradelin$trailsense$shared$domain$Probability;

    // initialization

    static {
        // Switch tables indexed by enum ordinal
        int[] weatherConditions = new int[WeatherCondition.values().length];
        // The literal indices assume WeatherCondition has at least eight constants, since the
        // array length comes from values().length; slot 0 gets case 1.
        try {
            weatherConditions[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            weatherConditions[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            weatherConditions[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            weatherConditions[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            weatherConditions[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            weatherConditions[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            weatherConditions[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            weatherConditions[7] = 8;
        } catch (NoSuchFieldError e) {}
        // Published only after all eight stores ran, so readers see the finished table.
        $SwitchMap$com$kylecorry$sol$science$meteorology$WeatherCondition = weatherConditions;
        // Same pattern for RelativeArrivalTime: case is ordinal plus one, so ordinal 3 gives case
        // 4.
        int[] arrivalTimes = new int[RelativeArrivalTime.values().length];
        try {
            arrivalTimes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arrivalTimes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            arrivalTimes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            arrivalTimes[3] = 4;
        } catch (NoSuchFieldError e) {}
        // RelativeArrivalTime table published to its field immediately after its four stores.
        $SwitchMap$com$bradelin$trailsense$tools$weather$domain$RelativeArrivalTime = arrivalTimes;
        // Probability table filled here but stored in its field only further down, after several
        // other tables are built.
        int[] probabilities = new int[Probability.values().length];
        try {
            probabilities[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            probabilities[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            probabilities[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            probabilities[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            probabilities[4] = 5;
        } catch (NoSuchFieldError e) {}
        // DistanceUnits uses a reordered mapping rather than ordinal plus one: ordinals 6, 5, 4,
        // 2, 7, 1, 0, 3 receive cases 1 through 8.
        int[] distanceUnits = new int[DistanceUnits.values().length];
        try {
            // Example: a switch on the constant whose ordinal is 6 reads slot 6 and gets case 1;
            // ordinal 0 gets case 7.
            distanceUnits[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading DistanceUnits.Centimeters here makes the entry depend on that constant: if
            // it is absent at runtime, NoSuchFieldError is raised and caught, and only this slot
            // stays 0.
            DistanceUnits units = DistanceUnits.Centimeters;
            distanceUnits[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DistanceUnits units = DistanceUnits.Centimeters;
            distanceUnits[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DistanceUnits units = DistanceUnits.Centimeters;
            distanceUnits[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DistanceUnits units = DistanceUnits.Centimeters;
            distanceUnits[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DistanceUnits units = DistanceUnits.Centimeters;
            distanceUnits[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DistanceUnits units = DistanceUnits.Centimeters;
            distanceUnits[0] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DistanceUnits units = DistanceUnits.Centimeters;
            distanceUnits[3] = 8;
        } catch (NoSuchFieldError e) {}
        // TimeUnits: ordinals 0 to 4 map to cases 1 to 5.
        int[] timeUnits = new int[TimeUnits.values().length];
        try {
            timeUnits[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            timeUnits[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            timeUnits[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            timeUnits[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            timeUnits[4] = 5;
        } catch (NoSuchFieldError e) {}
        // VolumeUnits: twelve entries, ordinal n to case n + 1, so ordinal 11 gives case 12;
        // assumes at least twelve constants.
        int[] volumeUnits = new int[VolumeUnits.values().length];
        try {
            volumeUnits[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            volumeUnits[11] = 12;
        } catch (NoSuchFieldError e) {}
        // WeightUnits: ordinals 0 to 3 onto cases 1 to 4.
        int[] weightUnits = new int[WeightUnits.values().length];
        try {
            weightUnits[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            weightUnits[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            weightUnits[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            weightUnits[3] = 4;
        } catch (NoSuchFieldError e) {}
        // BatteryHealth: six entries, ordinals 0 to 5 onto cases 1 to 6.
        int[] batteryHealth = new int[BatteryHealth.values().length];
        try {
            batteryHealth[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            batteryHealth[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            batteryHealth[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            batteryHealth[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            batteryHealth[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            batteryHealth[5] = 6;
        } catch (NoSuchFieldError e) {}
        // TemperatureUnits: only ordinals 0 and 1 are set; any further constants keep case 0.
        int[] temperatureUnits = new int[TemperatureUnits.values().length];
        try {
            temperatureUnits[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            temperatureUnits[1] = 2;
        } catch (NoSuchFieldError e) {}
        // CompassDirection is reordered: ordinals 0, 4, 2, 6, 1, 3, 7, 5 receive cases 1 through
        // 8, so ordinal 4 yields case 2.
        int[] compassDirections = new int[CompassDirection.values().length];
        try {
            compassDirections[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            compassDirections[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            compassDirections[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            compassDirections[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            compassDirections[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            compassDirections[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            compassDirections[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            compassDirections[5] = 8;
        } catch (NoSuchFieldError e) {}
        // Quality: ordinals 0 to 2 onto cases 1 to 3; slots past index 2, if the enum has them,
        // stay 0.
        int[] qualities = new int[Quality.values().length];
        try {
            qualities[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // As with DistanceUnits, the read of Quality.Poor ties this entry to that constant
            // existing at runtime.
            Quality quality = Quality.Poor;
            qualities[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Quality quality = Quality.Poor;
            qualities[2] = 3;
        } catch (NoSuchFieldError e) {}
        // CoordinateFormat: seven entries, ordinal n to case n + 1.
        int[] coordinateFormats = new int[CoordinateFormat.values().length];
        try {
            coordinateFormats[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            coordinateFormats[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            coordinateFormats[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            coordinateFormats[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            coordinateFormats[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            coordinateFormats[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            coordinateFormats[6] = 7;
        } catch (NoSuchFieldError e) {}
        // CellNetwork: ordinals 0, 1, 2, 4, 3 receive cases 1 to 5, so ordinals 3 and 4 swap,
        // giving ordinal 4 case 4 and ordinal 3 case 5.
        int[] cellNetworks = new int[CellNetwork.values().length];
        try {
            cellNetworks[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Each remaining CellNetwork entry first reads CellNetwork.Nr, so that constant
            // failing to resolve skips just the entry.
            CellNetwork network = CellNetwork.Nr;
            cellNetworks[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CellNetwork network = CellNetwork.Nr;
            cellNetworks[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CellNetwork network = CellNetwork.Nr;
            cellNetworks[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CellNetwork network = CellNetwork.Nr;
            cellNetworks[3] = 5;
        } catch (NoSuchFieldError e) {}
        // The Probability field is assigned here, after the distance through cell network tables;
        // its contents were already complete at the earlier stores.
        $SwitchMap$com$bradelin$trailsense$shared$domain$Probability = probabilities;
        // MoonTruePhase is reordered: ordinals 6, 4, 2, 0, 1, 3, 7, 5 receive cases 1 through 8;
        // for example, ordinal 0 yields case 4.
        int[] moonPhases = new int[MoonTruePhase.values().length];
        try {
            // Slot 6 receives case 1, so the moon phase with ordinal 6 selects the first case.
            moonPhases[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            moonPhases[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            moonPhases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            moonPhases[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            moonPhases[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            moonPhases[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            moonPhases[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            moonPhases[5] = 8;
        } catch (NoSuchFieldError e) {}
        // Season: ordinals 0 to 3 onto cases 1 to 4.
        int[] seasons = new int[Season.values().length];
        try {
            seasons[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            seasons[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            seasons[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            seasons[3] = 4;
        } catch (NoSuchFieldError e) {}
        // PressureUnits: ordinals 0 to 4 onto cases 1 to 5.
        int[] pressureUnits = new int[PressureUnits.values().length];
        try {
            pressureUnits[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pressureUnits[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pressureUnits[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pressureUnits[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pressureUnits[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Precipitation: nine entries, ordinal n to case n + 1, up to ordinal 8 and case 9.
        int[] precipitation = new int[Precipitation.values().length];
        try {
            precipitation[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            precipitation[8] = 9;
        } catch (NoSuchFieldError e) {}
        // HikingDifficulty: only ordinals 0 and 1 are set, to cases 1 and 2.
        int[] hikingDifficulties = new int[HikingDifficulty.values().length];
        try {
            hikingDifficulties[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hikingDifficulties[1] = 2;
        } catch (NoSuchFieldError e) {}
        // MapProjectionType: ordinals 0 and 1 onto cases 1 and 2; the static block ends after this
        // table.
        int[] mapProjections = new int[MapProjectionType.values().length];
        try {
            mapProjections[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapProjections[1] = 2;
        } catch (NoSuchFieldError e) {}
    }

}

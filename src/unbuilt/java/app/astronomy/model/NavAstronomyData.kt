/*
 * Bundles sun and moon bearings, whether each body is up, and the moon's true phase.
 */
package app.astronomy.model

import com.kylecorry.sol.science.astronomy.moon.MoonTruePhase

data class NavAstronomyData(
    val sunBearing: Bearing,
    val moonBearing: Bearing,
    val isSunUp: Boolean,
    val isMoonUp: Boolean,
    val moonPhase: MoonTruePhase
)

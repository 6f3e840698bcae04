/*
 * Bundles the locator, location and correction options used by one astronomy search.
 */
package app.astronomy

import geo.Coordinate
import locators.Locator

data class SearchParameters(
    val locator: Locator,
    val location: Coordinate,
    val standardAltitude: Double,
    val withRefraction: Boolean,
    val withParallax: Boolean
)

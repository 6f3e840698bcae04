/*
 * Pixel position with a Euclidean distance helper; for example, (0,0) distanceTo (3,4) gives 5.
 */
package app.geometry

import kotlin.math.pow
import kotlin.math.sqrt

data class PixelCoordinate(val x: Float, val y: Float) {
    infix fun distanceTo(other: PixelCoordinate): Float {
        return sqrt(((other.y - y).pow(2) + (other.x - x).pow(2))).toFloat()
    }
}

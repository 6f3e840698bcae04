/*
 * A circle in pixel space; point containment and overlap both count touching boundaries.
 */
package geometry.outline

import geometry.Vector2

data class PixelCircle(val center: Vector2, val radius: Float) {
    fun contains(pixel: Vector2): Boolean = center.distanceTo(pixel) <= radius

    fun overlaps(other: PixelCircle): Boolean =
        center.distanceTo(other.center) <= radius + other.radius
}

/*
 * Clips a polyline of pixel points against a rectangular bounds and appends the visible pieces to
 * output as flat x1, y1, x2, y2 floats, optionally with one interpolated weight per segment end;
 * it also builds a ring of ticks as a Path. appendClippedSegments converts each point to canvas
 * coordinates, then walks the usable points while remembering the last drawn pixel, its canvas
 * point and its weight. For each pair it copies the whole segment, cuts it at the bounds edge, or
 * drops it. Each emitted segment adds four values to output and, when pixels is given, two weights
 * from lerpOrDefault.
 */
package geometry.outline

import android.graphics.Path
import app.ui.Projections
import geometry.Bounds
import geometry.Point
import geometry.Vector2
import geometry.util.PointLookup
import geometry.util.ThresholdFilter
import geometry.util.Vectors
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class OutlineBuilder() {
    // output: x1, y1, x2, y2 per segment, relative to origin
    // pixels: interpolated weight at the start and at the end of each segment
    fun appendClippedSegments(
        points: ArrayList<Vector2>,
        bounds: Bounds,
        output: MutableList<Float>,
        origin: Vector2 = Vector2(0f, 0f),
        rotationNeeded: Boolean = false,
        filterByPixelThreshold: Float? = null,
        weights: ArrayList<Float>? = null,
        pixels: ArrayList<Float>? = null,
    ) {
        // Bounds tests and intersections use these canvas points, while output is written from the
        // original pixels; crossings are turned back with pixel y = bounds.bottom - canvas y.
        val canvasCoordinatedPoints = points.map { point ->
            Projections.toPoint(point, canvasHeight = bounds.bottom)
        }

        // segments that are not entirely beyond one edge of the bounding box
        val visibleSegments = (1 until canvasCoordinatedPoints.size)
            .filterNot { i ->
                val from = canvasCoordinatedPoints[i - 1]
                val to = canvasCoordinatedPoints[i]

                (from.x < bounds.left && to.x < bounds.left) ||
                        (from.x > bounds.right && to.x > bounds.right) ||
                        (from.y < bounds.top && to.y < bounds.top) ||
                        (from.y > bounds.bottom && to.y > bounds.bottom)
            }

        // nothing is drawn unless at least one segment can reach into the bounds
        if (visibleSegments.isNotEmpty()) {
            // Only the emptiness of visibleSegments matters: one segment not wholly beyond a
            // single edge lets the whole walk run, and with fewer than two points nothing is
            // appended.
            val pointPixelFilter = filterByPixelThreshold?.let {
                ThresholdFilter(
                    pixelDistanceThreshold = it,
                    pointLookup = PointLookup(points = canvasCoordinatedPoints, pixelPrecision = 2),
                )
            }

            val lineItemIndices = points.indices.toList()
            // Without a threshold every index is walked in order; with one, points that filter
            // drops neither draw nor become the remembered last point.
            val prunedLineItemIndices: List<Int> =
                pointPixelFilter?.filter(lineItemIndices) ?: lineItemIndices

            // The rotation window reaches 1.5 sizes past each side, measured from 0 rather than
            // from bounds.left or top, and is compared against raw pixels: for width 100, x spans
            // -150 to 250.
            val rotationPaddingLeft = (bounds.right - bounds.left) * -1.5f
            val rotationPaddingRight = (bounds.right - bounds.left) * (1f + 1.5f)
            val rotationPaddingTop = (bounds.bottom - bounds.top) * -1.5f
            val rotationPaddingBottom = (bounds.bottom - bounds.top) * (1f + 1.5f)

            // These start null, so the first usable point only seeds them and draws nothing.
            var lastDrawnPixel: Vector2? = null
            var lastDrawnPoint: Point? = null
            var lastAngleWeight: Float? = null

            for (i in prunedLineItemIndices) {
                val pixel = points[i]
                // A missing weight gives null, which lerpOrDefault resolves to the other end's
                // weight or 0.
                val angleWeight = weights?.getOrNull(i)
                val point = canvasCoordinatedPoints[i]

                // Points with a NaN coordinate leave the remembered state untouched, so the next
                // valid point connects to the last valid one across the gap.
                if (!pixel.x.isNaN() && !pixel.y.isNaN()) {
                    val pointX = pixel.x
                    val pointY = pixel.y

                    // With width 100, a jump from x = 300 to x = -200 sets this; such a pair draws
                    // nothing, but the current point still becomes the new last point.
                    val rotatedInSight = rotationNeeded && lastDrawnPixel != null && ((pointX < rotationPaddingLeft && lastDrawnPixel.x > rotationPaddingRight) || (pointX > rotationPaddingRight && lastDrawnPixel.x < rotationPaddingLeft)
                            || (pointY < rotationPaddingTop && lastDrawnPixel.y > rotationPaddingBottom) || (pointY > rotationPaddingBottom && lastDrawnPixel.y < rotationPaddingTop))

                    if (lastDrawnPixel != null && lastDrawnPoint != null && !rotatedInSight) {
                        // same position as the last pixel, nothing to draw and nothing to remember
                        if (Vectors.isSamePosition(lastDrawnPixel, pixel)) continue

                        // A local val keeps the smart cast to non-null inside the lambdas below.
                        val lastDrawnPoint = lastDrawnPoint

                        if (bounds.contains(lastDrawnPoint) && bounds.contains(point)) {
                            // current value is in bounds, last is in bounds too, just add the line
                            output.add(lastDrawnPixel.x - origin.x)
                            output.add(lastDrawnPixel.y - origin.y)
                            output.add(pixel.x - origin.x)
                            output.add(pixel.y - origin.y)

                            if (pixels != null) {
                                // When both weights exist, t = 0 and t = 1 give exactly the last
                                // and current weights.
                                pixels.add(lerpOrDefault(0f, lastAngleWeight, angleWeight))
                                pixels.add(lerpOrDefault(1f, lastAngleWeight, angleWeight))
                            }
                        } else {
                            // Exact equality of canvas x selects the vertical case, whose slope
                            // would otherwise divide by zero.
                            val xDoesNotChange = point.x == lastDrawnPoint.x
                            val side = when {
                                // if we can ignore rotation,
                                // and the area around longitude fluctuation is not visible,
                                // we can exclude the line from rendering
                                !rotatedInSight && (
                                        point.x < bounds.left && lastDrawnPoint.x < bounds.left ||
                                                point.x > bounds.right && lastDrawnPoint.x > bounds.right ||
                                                point.y < bounds.top && lastDrawnPoint.y < bounds.top ||
                                                point.y > bounds.bottom && lastDrawnPoint.y > bounds.bottom)
                                -> emptyList<Point>()
                                // A vertical line can only cross the bottom and top edges, and
                                // only if its x lies within the bounds' horizontal span.
                                xDoesNotChange -> {
                                    val side1 = Point(x = point.x, y = bounds.bottom)
                                    val side2 = Point(x = point.x, y = bounds.top)
                                    if (point.x in bounds.left..bounds.right) {
                                        listOf(side1, side2)
                                    } else {
                                        listOf<Point>() // invisible section, skip
                                    }
                                }
                                else -> {
                                    // the two points are not on the same vertical plane,
                                    // find the points where the line crosses the bounding box
                                    val slope = (lastDrawnPoint.y - point.y) / (lastDrawnPoint.x - point.x)
                                    // With the line y = slope * x + intercept, the inverse pair
                                    // gives x for a given y; for slope 0 they are non-finite, so
                                    // the top and bottom candidates fail the range filter below.
                                    val intercept = lastDrawnPoint.y - (slope * lastDrawnPoint.x)
                                    val inverseSlope = 1f / slope
                                    val inverseIntercept = -intercept / slope

                                    val left = Point(x = bounds.left, y = (bounds.left * slope) + intercept)
                                    val right = Point(x = bounds.right, y = (bounds.right * slope) + intercept)

                                    val top = Point(x = (bounds.top * inverseSlope) + inverseIntercept, y = bounds.top)
                                    val bottom = Point(x = (bounds.bottom * inverseSlope) + inverseIntercept, y = bounds.bottom)

                                    // Candidates enter the set in left, right, bottom, top order,
                                    // so side[0] is the first surviving edge in that order, not
                                    // necessarily the one nearer the last point.
                                    buildSet {
                                        if (bounds.contains(left)) add(left)
                                        if (bounds.contains(right)) add(right)
                                        if (bounds.contains(bottom)) add(bottom)
                                        if (bounds.contains(top)) add(top)
                                    }.toList()
                                }
                            }.filter { intersection: Point ->
                                // keep only intersections between the two points
                                intersection.x in min(lastDrawnPoint.x, point.x) .. max(lastDrawnPoint.x, point.x) &&
                                        intersection.y in min(lastDrawnPoint.y, point.y) .. max(lastDrawnPoint.y, point.y)
                            }.map { cartesian: Point ->
                                // back from canvas coordinates
                                Vector2(cartesian.x, -(cartesian.y - bounds.bottom))
                            }

                            // A pair with both ends outside and only one crossing matches no
                            // branch and draws nothing.
                            if (side.isNotEmpty()) {
                                when {
                                    bounds.contains(lastDrawnPoint) -> {
                                        // last value is in bounds, current isn't, add line up to in bounds intersection point
                                        output.add(lastDrawnPixel.x - origin.x)
                                        output.add(lastDrawnPixel.y - origin.y)
                                        output.add(side[0].x - origin.x)
                                        output.add(side[0].y - origin.y)

                                        if (pixels != null) {
                                            // The ratio is the fraction of the segment, from the
                                            // last pixel, where the cut lands; a non-finite length
                                            // falls back to 1. With a 10-pixel segment cut 4
                                            // pixels in, ratio 0.4 puts the end weight 40% of the
                                            // way to the current weight.
                                            val outerMagnitude = Vectors.distanceBetween(lastDrawnPixel, pixel).let { raw ->
                                                if (raw.isNaN() || raw.isInfinite()) 1f else raw
                                            }
                                            val bridgedInBounds = Vectors.distanceBetween(lastDrawnPixel, side[0])
                                            val ratio = bridgedInBounds / outerMagnitude

                                            pixels.add(lerpOrDefault(0f, lastAngleWeight, angleWeight))
                                            pixels.add(lerpOrDefault(ratio, lastAngleWeight, angleWeight))
                                        }
                                    } bounds.contains(point) -> {
                                        // current value is in bounds, last isn't
                                        // add line from in bounds intersection to current value
                                        output.add(side[0].x - origin.x)
                                        output.add(side[0].y - origin.y)
                                        output.add(pixel.x - origin.x)
                                        output.add(pixel.y - origin.y)

                                        if (pixels != null) {
                                            // Here the cut is the start of the drawn piece, so the
                                            // start weight uses the ratio and the end stays at t =
                                            // 1.
                                            val outerMagnitude = Vectors.distanceBetween(lastDrawnPixel, pixel).let { raw ->
                                                if (raw.isNaN() || raw.isInfinite()) 1f else raw
                                            }
                                            val bridgedInBounds = Vectors.distanceBetween(lastDrawnPixel, side[0])
                                            val ratio = bridgedInBounds / outerMagnitude

                                            pixels.add(lerpOrDefault(ratio, lastAngleWeight, angleWeight))
                                            pixels.add(lerpOrDefault(1f, lastAngleWeight, angleWeight))
                                        }
                                    } side.size == 2 -> {
                                        // points on either side are valid values, neither are in bounds, still draw line across
                                        output.add(side[0].x - origin.x)
                                        output.add(side[0].y - origin.y)
                                        output.add(side[1].x - origin.x)
                                        output.add(side[1].y - origin.y)

                                        if (pixels != null) {
                                            val outerMagnitude = Vectors.distanceBetween(lastDrawnPixel, pixel).let { raw ->
                                                if (raw.isNaN() || raw.isInfinite()) 1f else raw
                                            }
                                            // Both ratios are measured from the last pixel but
                                            // follow the set order of side, so the piece may run
                                            // against the direction of travel, with its weights
                                            // matching.
                                            val ratio = Vectors.distanceBetween(lastDrawnPixel, side[0]) / outerMagnitude
                                            val bridgeNewMagnitude = Vectors.distanceBetween(lastDrawnPixel, side[1])
                                            val ratio1 = bridgeNewMagnitude / outerMagnitude

                                            pixels.add(lerpOrDefault(ratio, lastAngleWeight, angleWeight))
                                            pixels.add(lerpOrDefault(ratio1, lastAngleWeight, angleWeight))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Same-position points skip this through continue, so the earlier weight is
                    // kept.
                    lastDrawnPixel = pixel
                    lastDrawnPoint = point
                    lastAngleWeight = angleWeight
                }
            }
        }
    }

    // interpolate between start and end at t.
    // if start is null, return end, if end is null, return start.
    // if end is null and start is null, return 0
    fun lerpOrDefault(t: Float, start: Float?, end: Float?): Float {
        // With t = 0.4, start = 2 and end = 12, the result is (12 - 2) * 0.4 + 2 = 6.
        return if (start != null && end != null) {
            (end - start) * t + start
        } else if (start != null) {
            start
        } else if (end != null) {
            end
        } else {
            0f
        }
    }

    // outer is the radius, each tick reaches barWidth inwards from it
    fun circlePath(center: Vector2, outer: Float, barWidth: Float, step: Int): Path {
        return Path().apply {
            reset()
            // Angles run from 0 to 360 inclusive, so a step that divides 360 repeats the 0° tick:
            // step 90 gives five ticks for four positions.
            require(step > 0) { "Step must be positive, was: $step." }
            (0..360 step step).forEach { i ->
                val innerX = cos(Math.toRadians(i.toDouble()).toFloat()) * (outer - barWidth)
                val innerY = sin(Math.toRadians(i.toDouble()).toFloat()) * (outer - barWidth)
                val outerX = cos(Math.toRadians(i.toDouble()).toFloat()) * outer
                val outerY = sin(Math.toRadians(i.toDouble()).toFloat()) * outer
                // Each tick is its own subpath, running radially from outer - barWidth to outer;
                // on Android's y-down canvas, increasing angles advance clockwise.
                moveTo(center.x + innerX, center.y + innerY)
                lineTo(center.x + outerX, center.y + outerY)
            }
        }
    }
}

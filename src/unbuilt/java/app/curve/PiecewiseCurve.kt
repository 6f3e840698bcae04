/*
 * Adapts a CurveTable into a TimeCorrection. Segments are sorted, and any missing value is set to
 * the range end for rising segments or the range start otherwise, so createSegment can rely on
 * non-null values. Corrections come from a curve that getCurve builds lazily from this object.
 */
package app.curve

import app.time.correction.CorrectionSegment
import app.time.correction.TimeCorrection
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

class PiecewiseCurve(val table: CurveTable) : TimeCorrection {

    val range = CurveFactory.createRange(table)
    val segments =
        table.segments.sortedWith(SegmentComparator()).map { it.copy(value = it.value ?: if (it.isRising) range.end.toFloat() else range.start.toFloat()) }

    private val curve: TimeCorrection by lazy {
        getCurve(this)
    }

    companion object {
        val minDate: ZonedDateTime =
            ZonedDateTime.of(LocalDate.of(2000, 1, 1).atStartOfDay(), ZoneId.systemDefault())
        val maxDate =
            ZonedDateTime.of(LocalDate.of(3000, 1, 1).atStartOfDay(), ZoneId.systemDefault())
    }

    override fun getCorrection(time: ZonedDateTime): Float {
        if (segments.isEmpty()) {
            // An empty table yields zero without ever building the lazy curve.
            return 0f
        }
        return curve.getCorrection(time)
    }

    fun createSegment(segment: CurveSegment): CorrectionSegment {
        // Offset the value by half the range: downward for rising segments, upward otherwise
        val sign = if (segment.isRising) 1f else -1f
        val rangeSize = (range.end - range.start).toFloat()
        // Example: for range 0..10, a rising value of 10 gives amplitude 5 and centre 5, and a
        // falling value of 0 also gives centre 5.
        val adjustment = rangeSize / 2f * sign
        val adjustedValue = segment.value!! - adjustment
        return CorrectionSegment(
            segment,
            table.period(),
            rangeSize / 2f,
            adjustedValue
        )
    }

}

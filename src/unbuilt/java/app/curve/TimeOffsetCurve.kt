/*
 * TimeCorrection that evaluates a lazily built eight-harmonic Sinusoid, which receives this
 * object, at the hours elapsed since the first segment's time.
 */
package app.curve

import app.signal.Sinusoid
import app.time.correction.TimeCorrection
import java.time.Duration
import java.time.ZonedDateTime

class TimeOffsetCurve(
    val first: CurveSegment,
    val second: CurveSegment,
    val baseValue: Float
) : TimeCorrection {

    private val curve by lazy {
        val harmonics = 8
        val coefficients = CoefficientFactory().getEquationOfTimeCoefficients(harmonics)
        val frequency = CoefficientFactory().getEquationOfTimeFrequency()
        Sinusoid(coefficients, frequency, this)
    }

    override fun getCorrection(time: ZonedDateTime): Float {
        return curve.valueAt(hoursSince(time))
    }

    fun hoursSince(time: ZonedDateTime): Float {
        // Uses whole seconds and ignores the nanosecond part; times before first.time give
        // negative hours.
        return Duration.between(first.time, time).seconds / 3600f
    }
}

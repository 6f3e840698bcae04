/*
 * Represents a duration as one raw long and provides static arithmetic, conversion and formatting
 * helpers that work on such raw values. plus looks at each operand's storage bit: a sum of two
 * nanosecond values stays in nanoseconds while it fits, a sum of two millisecond values goes to
 * rawMillisSum, and a mixed sum goes through addMixed. An infinite operand, recognised by exact
 * equality with one of the two constants, absorbs any finite one. compareTo and toString read
 * rawValue using the same bit layout, and toString builds day, hour, minute and second parts from
 * toLongOrDefault and nanosecondsPart.
 */
package app.time

import app.math.MathUtils
import app.time.storage.rawMillis
import app.time.storage.rawMillisSum
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * A duration held in a single long: the amount shifted left by one bit,
 * with the low bit clear for nanoseconds and set for milliseconds.
 */
class TimeSpan(val rawValue: Long) : Comparable<TimeSpan> {
    companion object {
        /**
         * Zero time span value
         */
        const val ZERO = 0

        /**
         * A time span with an infinite duration
         */
        val POSITIVE_INFINITY = rawMillis(4611686018427387903L)

        /**
         * A time span with an infinite negative duration
         */
        val NEGATIVE_INFINITY = rawMillis(-4611686018427387903L)

        fun isInfinite(rawValue: Long): Boolean =
            rawValue == POSITIVE_INFINITY || rawValue == NEGATIVE_INFINITY

        /**
         * Adds two raw values.
         */
        fun plus(value1: Long, value2: Long): Long {
            if (isInfinite(value1)) {
                // The xor of two longs is negative only when their signs differ, so adding
                // positive and negative infinity throws, while two infinities of the same sign
                // return value1.
                if (isInfinite(value2) && (value1 xor value2) < 0)
                    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                return value1
            } else if (isInfinite(value2)) {
                return value2
            }

            // The low bit is the storage unit: 0 means nanoseconds and 1 means milliseconds.
            val v1storageKind = value1.toInt() and 1
            if (v1storageKind == (value2.toInt() and 1)) {
                // An arithmetic right shift drops the unit bit but keeps the sign, so both amounts
                // are added in their shared unit.
                val result = (value1 shr 1) + (value2 shr 1)
                return if (v1storageKind == 0) {
                    // A nanosecond sum is kept only inside this window, where shl 1 cannot
                    // overflow. Outside it the sum is cut to whole milliseconds, truncating toward
                    // zero: for example, 4611686018427000000 ns becomes 4611686018427 ms.
                    if (result in -4611686018426999999L..<4611686018427000000L) {
                        result shl 1
                    } else {
                        rawMillis(result / 1_000_000)
                    }
                } else {
                    rawMillisSum(result)
                }
            } else {
                // addMixed expects the millisecond amount first, so the operands are swapped when
                // the second one is stored in milliseconds.
                return if (v1storageKind == 1) {
                    addMixed(value1 shr 1, value2 shr 1)
                } else {
                    addMixed(value2 shr 1, value1 shr 1)
                }
            }
        }

        fun addMixed(millis: Long, nanos: Long): Long {
            // Whole milliseconds are moved out of the nanosecond operand, and the remainder is
            // added back with its sign. Example: 5 ms plus 2_500_000 ns gives resultMillis 7 and a
            // stored amount of 7_500_000 ns.
            val millisNanos = nanos / 1_000_000
            val resultMillis = millis + millisNanos
            // The nanosecond result fits with its unit bit only in this window; otherwise the
            // millisecond total is clamped to the infinity magnitude.
            if (resultMillis in -4611686018426L..<4611686018427L) {
                val resultNanos =
                    (resultMillis * 1_000_000 + (nanos - millisNanos * 1_000_000)) shl 1 // never overflows long
                return resultNanos
            }
            val result = MathUtils.clamp(resultMillis, -4611686018427387903L, 4611686018427387903L)
            return (rawMillis(result))
        }

        /**
         * Returns this raw value converted to whole units of [unit],
         * with infinite values mapped to [Long.MAX_VALUE] and [Long.MIN_VALUE].
         */
        fun toLongOrDefault(value: Long, unit: DurationUnit): Long {
            return if (value == POSITIVE_INFINITY) Long.MAX_VALUE else if (value == NEGATIVE_INFINITY) Long.MIN_VALUE else {
                val sourceUnit = if (value.toInt() and 1 == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                // TimeUnit.convert truncates toward zero and saturates at the Long limits; for
                // example, 90_000 ms in MINUTES gives 1.
                unit.toTimeUnit().convert(value shr 1, sourceUnit.toTimeUnit())
            }
        }

        /**
         * Returns the sub-second part of this raw value in nanoseconds.
         */
        fun nanosecondsPart(value: Long): Int {
            if (isInfinite(value)) return ZERO
            // For nanoseconds the part is the remainder modulo one billion. For milliseconds it is
            // the remainder modulo 1000, scaled to nanoseconds, so 1_234 ms gives 234_000_000.
            // Negative amounts give a negative part.
            return when (value % 2) {
                0L -> ((value shr 1) % 1000_000_000).toInt()
                else -> ((value shr 1) % 1_000 * 1_000_000).toInt()
            }
        }
    }

    override fun compareTo(other: TimeSpan): Int {
        val thisTime = rawValue
        val otherTime = other.rawValue
        // The xor is non-negative when the signs match, and its low bit is set when the units
        // differ.
        val difference = thisTime xor otherTime
        // Same sign, different storage units
        if (difference >= 0 && (difference.toInt() and 1) != 0) {
            // In that case the unit bit alone decides the result: 1 when only this value is in
            // milliseconds and -1 when only the other is, negated when the values are negative.
            val result = (thisTime.toInt() and 1) - (otherTime.toInt() and 1)
            return if (thisTime < 0) -result else result
        }
        // Otherwise a plain long comparison is used: the sign bit orders values of opposite sign,
        // and the shifted encoding keeps the order of values stored in the same unit.
        return if (thisTime < otherTime) -1 else if (thisTime == otherTime) 0 else 1
    }

    /**
     * Returns `true` if this duration is equal to the specified [other] duration.
     */
    override fun equals(other: Any?) = (other is TimeSpan) && rawValue == other.rawValue

    /**
     * Returns the hash code value for this duration.
     */
    override fun hashCode() = rawValue.hashCode()

    /**
     * Returns the string representation of this duration.
     */
    override fun toString() : String {
        val value = rawValue
        if (value == 0L) return "0s"
        if (value == POSITIVE_INFINITY) return "Infinity"
        if (value == NEGATIVE_INFINITY) return "-Infinity"

        val isNegative = value < 0
        // Negate the amount while keeping the storage unit bit
        val absoluteValue = if (isNegative) (value.toInt() and 1) + ((-(value shr 1)) shl 1) else value
        val absoluteValueString = StringBuilder().apply {
            if (isNegative) append('-')
            val days = toLongOrDefault(absoluteValue, DurationUnit.DAYS)
            // Each of hours, minutes and seconds is taken modulo the next larger unit and is
            // zeroed for an infinite value.
            val hours = if (isInfinite(absoluteValue)) 0 else (toLongOrDefault(absoluteValue, DurationUnit.HOURS) % 24).toInt()
            val minutes = if (isInfinite(absoluteValue)) 0 else (toLongOrDefault(absoluteValue, DurationUnit.MINUTES) % 60).toInt()
            val seconds = if (isInfinite(absoluteValue)) 0 else (toLongOrDefault(absoluteValue, DurationUnit.SECONDS) % 60).toInt()
            val nanos = nanosecondsPart(absoluteValue)

            var hasDays = days != 0L
            var hasHours = hours != 0
            var hasMinutes = minutes != 0
            var hasSeconds = seconds != 0 || nanos != 0

            var components = 0
            if (hasDays) {
                append(days)
                append('d')
                components++
            }

            // A zero hour is still printed when days are followed by minutes or seconds, so 1 day
            // and 5 minutes prints as "1d 0h 5m".
            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                if (components++ > 0) append(' ')
                append(hours)
                append('h')
            }

            // In the same way a zero minute is printed between a larger unit and seconds, as in
            // "1d 0h 0m 5s".
            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                if (components++ > 0) append(' ')
                append(minutes)
                append('m')
            }

            if (hasSeconds) {
                if (components++ > 0) append(' ')
                when {
                    // When there are whole seconds or any larger unit, seconds are printed with up
                    // to nine fraction digits. Otherwise the largest sub-second unit is chosen, so
                    // 1_500_000 ns prints as "1.5ms".
                    seconds != 0 || hasDays || hasHours || hasMinutes -> appendFraction(seconds, nanos, 9, "s", false)
                    nanos >= 1_000_000 -> appendFraction(nanos / 1_000_000, nanos % 1_000_000, 6, "ms", false)
                    nanos >= 1_000 -> appendFraction(nanos / 1_000, nanos % 1_000, 3, "us", false)
                    else -> append(nanos).append("ns")
                }
            }
            // A negative value with several components is put in parentheses after the minus sign,
            // for example "-(1h 30m)".
            if (isNegative && components > 1) { insert(1, '(').append(')') }
        }.toString()
        return absoluteValueString
    }

    /**
     * Writes whole, then fractional zero-padded to fractionalSize digits with trailing zeros
     * trimmed, then unitSuffix.
     */
    fun StringBuilder.appendFraction(whole: Int, fractional: Int, fractionalSize: Int, unitSuffix: String, padToGroups: Boolean) {
        append(whole)
        if (fractional != 0) {
            append('.')
            val fracString = fractional.toString().padStart(fractionalSize, '0')
            // index of the last non-zero fraction digit
            val fracDigitCount = fracString.indexOfLast { it != '0' }
            // One or two significant digits are printed as they are; more are widened to a whole
            // group of three. For example, 123_400_000 with size 9 prints "123400".
            if (!padToGroups && fracDigitCount + 1 < 3) {
                append(fracString, 0, fracDigitCount + 1)
            } else {
                val digitsToPrint = 3 * ((fracDigitCount + 3) / 3)
                append(fracString, 0, digitsToPrint)
            }
        }
        append(unitSuffix)
    }
}

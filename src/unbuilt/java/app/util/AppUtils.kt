/*
 * Groups stateless helpers: string concatenation and StringBuilder chains, small angle and sensor
 * arithmetic, theme attribute lookup, view construction with a preset id, and CameraX surface
 * combination building. Helpers that take a StringBuilder mutate it in place and return its full
 * contents as a String, including anything it held before the call.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import java.util.Locale
import kotlin.math.sin

object AppUtils {

    /**
     * Only input is lowercased with the locale; expected is compared as given, so it must already
     * be lowercase. For example, "ABC" matches "abc" but not "Abc".
     */
    fun equalsLowercase(input: String, locale: Locale, checkMessage: String, expected: String): Boolean {
        return input.lowercase(locale) == expected
    }

    /**
     * indexFromEnd counts from 1. With size 5, passing 1 returns index 4 and passing 2 returns
     * index 3. Passing 0 or a value above size throws IndexOutOfBoundsException.
     */
    fun getFromEnd(list: List<Any?>, indexFromEnd: Int): Any? {
        return list[list.size - indexFromEnd]
    }

    /**
     * Kotlin's % keeps the sign of the dividend. With raw 50, base 10, step 15 and tuning 5: 40 %
     * 15 = 10, so the result is -5. A raw angle below base gives a negative remainder.
     */
    fun snapOffset(rawAngle: Double, baseAngle: Double, step: Double, tuning: Double): Double {
        return tuning - (rawAngle - baseAngle) % step
    }

    /**
     * sin takes sensorValue in radians; for example, π/2 with gain 2 and bias 1 gives 3.
     */
    fun sinScaledOffset(sensorValue: Double, gain: Double, bias: Double): Double = sin(sensorValue) * gain + bias

    /**
     * With sensor 370, base 10, modulus 360 and offset 5, the remainder is 0 and the result is 5.
     * A sensor below base gives a negative remainder.
     */
    fun moduloOffset(sensorValue: Double, baseValue: Double, modulus: Double, offset: Double): Double {
        return (sensorValue - baseValue) % modulus + offset
    }

    /**
     * With sensor 3, base 1, gain 2 and current 10, the result is 2·2+10 = 14.
     */
    fun linearScale(sensorValue: Float, baseValue: Float, gain: Float, currentValue: Float): Float {
        return gain * (sensorValue - baseValue) + currentValue
    }

    /**
     * If the attribute is not found, the returned TypedValue keeps its freshly constructed fields.
     */
    fun resolveThemeAttribute(theme: Resources.Theme, attributeResId: Int, resolveRefs: Boolean): TypedValue {
        val value = TypedValue()
        theme.resolveAttribute(attributeResId, value, resolveRefs)
        return value
    }

    fun createImageView(context: Context, id: Int): ImageView {
        return ImageView(context).also { it.id = id }
    }

    fun createLinearLayout(context: Context, id: Int): LinearLayout {
        return LinearLayout(context).also { it.id = id }
    }

    /**
     * The result reads prefix, first, middle, second, suffix; for example, (3, 4, "(", ",", ")")
     * gives "(3,4)". The builder stays open for further appends.
     */
    fun newBuilderMixed(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    }

    fun concatWithInt(s: String, i: Int): String {
        return s + i
    }

    fun newBuilderFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    fun concatTwo(a: String, b: String): String {
        return a + b
    }

    fun concatThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    fun concatFour(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }

    fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
        return a + b + c + d + e
    }

    fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
        return builder.append(value).append(suffix).toString()
    }

    /**
     * num is appended before middle despite the parameter order. For example, builder "x=" with
     * middle "px" and num 5 gives "x=5px".
     */
    fun appendStringAndInt(builder: StringBuilder, middle: String, num: Int): String {
        return builder.append(num).append(middle).toString()
    }

    fun appendTwo(builder: StringBuilder, s1: String, s2: String): String {
        return builder.append(s1).append(s2).toString()
    }

    fun appendThree(builder: StringBuilder, s1: String, s2: String, s3: String): String {
        return builder.append(s1).append(s2).append(s3).toString()
    }

    fun newBuilderIntAndStrings(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun newBuilderPair(prefix: String, suffix: String): StringBuilder {
        return StringBuilder().append(prefix).append(suffix)
    }

    fun newBuilderTriple(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    /**
     * The value comes first, then middle; for example, 7 and "ms" appended to "t=" give "t=7ms".
     */
    fun appendLongAndString(value: Long, middle: String, builder: StringBuilder): String {
        return builder.append(value).append(middle).toString()
    }

    /**
     * Adds the c1/c2 config to combo, then appends newList to list. It returns a fresh empty
     * combination for the caller to fill next.
     */
    fun addConfigToCombinationList(c1: SurfaceConfig.ConfigType, c2: SurfaceConfig.ConfigSize, combo: SurfaceCombination, list: ArrayList<SurfaceCombination>, newList: SurfaceCombination): SurfaceCombination {
        combo.addSurfaceConfig(SurfaceConfig.create(c1, c2))
        list.add(newList)
        return SurfaceCombination()
    }

    /**
     * Stores combo and returns a new empty SurfaceCombination, so a caller can move straight on to
     * building the next one.
     */
    fun addCombinationToList(list: ArrayList<SurfaceCombination>, combo: SurfaceCombination): SurfaceCombination {
        list.add(combo)
        return SurfaceCombination()
    }

    fun createTextView(context: Context, id: Int): TextView {
        return TextView(context).also { it.id = id }
    }

    fun createRelativeLayout(context: Context, id: Int): RelativeLayout {
        return RelativeLayout(context).also { it.id = id }
    }

    /**
     * rule goes through the single-argument addRule, so it takes no anchor view.
     */
    fun createRelativeLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }
    }

    /**
     * Adds the c1/c2 config to combo first, then the c3/c4 config.
     */
    fun addConfigPair(c1: SurfaceConfig.ConfigType, c2: SurfaceConfig.ConfigSize, combo: SurfaceCombination, c3: SurfaceConfig.ConfigType, c4: SurfaceConfig.ConfigSize) {
        combo.addSurfaceConfig(SurfaceConfig.create(c1, c2))
        combo.addSurfaceConfig(SurfaceConfig.create(c3, c4))
    }

}

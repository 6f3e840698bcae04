/*
 * Packs several roles into one class: the kind field is fixed by whichever constructor runs, and
 * size and data are read differently for each role. Depending on the constructor, size is a year
 * for month labels, a color for chart and view drawing, or a fill length over a CharArray. The
 * append path grows the array through ensureCapacity, copies text in at offset size and then
 * advances size, and toString for kind 0 reads exactly size characters. recycle hands the array to
 * a shared pool under a lock, so appending after recycling would write into a pooled array.
 */
package app.json.model

import android.content.Context
import androidx.core.content.ContextCompat
import app.ar.ui.ArViewUpdater
import com.google.android.material.R
import com.kylecorry.andromeda.views.chart.Chart
import com.bradelin.trailsense.tools.augmented_reality.ui.AugmentedRealityView
import java.time.Instant
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class ChartHelper : k1.a_2, ArViewUpdater {
    @JvmField
    val kind: Int

    @JvmField
    var size: Int = 0

    @JvmField
    var data: Any? = null

    constructor(size: Int, kind: Int, data: Any?) {
        this.kind = kind
        this.size = size
        this.data = data
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                size = 0xFF
                data = null
            }
            else -> {
                size = 0
                data = StringBuilder()
            }
        }
    }

    // Bit 2 of the flags leaves the fill color unset; otherwise it defaults to -1
    constructor(size: Int, flags: Int) {
        kind = 7
        val color: Int? = if ((flags and 2) != 0) null else -1
        this.size = size
        // Here data holds an Int? that update later reads as a color; null or 0 there takes
        // view.A() instead.
        this.data = color
    }

    constructor(
        context: Context,
        year: Int
    ) {
        kind = 3
        size = year
        data = i2.k_2.d_3.r(context)
    }

    constructor(chart: Chart) {
        kind = 2
        val context = chart.context

        // The attribute may resolve to a resource reference or to a literal value; a nonzero
        // resourceId wins, otherwise the raw data is used.
        val resolvedColor = A.a_2.d(context.theme, R.attr.colorPrimary, true).let { value ->
            if (value.resourceId != 0) value.resourceId else value.data
        }
        this.size = ContextCompat.getColor(context, resolvedColor)
        this.data = Instant.now()
        chart.X(0f, 100f, 5, true)
        chart.V(0, true, I.b(chart.context, C3.c_2(this, 29)))
        chart.setEmptyText(chart.context.getString(2131952293))
        chart.setShouldRerenderEveryCycle(false)
    }

    /**
     * Uses size as the year and the value as a day of year, truncating any fraction. For example,
     * size 2024 and index 45.7 give day 45, a February date, which prints as the locale's short
     * month name. A day outside the year makes LocalDate throw.
     */
    override fun b(index: Float) = LocalDate.ofYearDay(this.size, index.toInt())
        .month.getDisplayName(TextStyle.SHORT, Locale.getDefault())

    override fun update(
        view: AugmentedRealityView,
        area: l2.b
    ) {
        val diameter = area.b * 2f
        view.w()

        // A null or zero value here takes the else branch.
        val horizonColor = this.data as Int?
        if (horizonColor != null && horizonColor != 0) {
            view.L(horizonColor)
            view.N(view.S(0.5f))
        } else {
            view.A()
        }
        // A zero size skips the second drawing step, which passes twice area.b as the third
        // argument of view.e.
        if (this.size != 0) {
            view.c(this.size)
            val center = area.a
            view.e(center.a, center.b, diameter)
        }
    }

    fun hasBuffer(): Boolean = (data as t.a_2?) != null

    fun ensureCapacity(
        length: Int,
        needed: Int
    ) {
        // Growth happens when the array is too small or fits exactly. For example, length 10,
        // needed 4 and an array of 12 give minCapacity 14; the new size is the larger of 14 and
        // 20, so 20.
        val minCapacity = needed + length
        val buffer = this.data as CharArray
        if (buffer.size <= minCapacity) {
            val doubled = length * 2
            this.data = buffer.copyOf(if (minCapacity < doubled) doubled else minCapacity)
        }
    }

    // Returns the buffer to the shared pool unless the pool is full
    fun recycle() {
        val pool = L7.c_2.c
        val buffer = data as CharArray
        synchronized(pool) {
            val total = pool.b
            // The lock keeps the running total and the deque consistent. A buffer that would bring
            // the total to the limit or past it is not pooled.
            if (buffer.size + total < L7.b.a) {
                pool.b = total + buffer.size
                pool.a.addLast(buffer)
            }
        }
    }

    fun append(text: String) {
        // Empty text returns before any growth.
        if (text.isEmpty()) return
        ensureCapacity(this.size, text.length)
        text.toCharArray(this.data as CharArray, this.size, 0, text.length)
        // For example, size 3 plus "abc" fills indices 3 to 5 and leaves size 6.
        this.size += text.length
    }

    override fun toString(): String = when (kind) {
        // Only the first size characters count; the rest of the array is spare capacity.
        0 -> (data as CharArray).concatToString(0, size)
        else -> super.toString()
    }
}

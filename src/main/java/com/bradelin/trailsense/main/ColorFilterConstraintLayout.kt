/*
 * ConstraintLayout that tints everything it draws by rendering into a hardware layer whose paint
 * carries the colour filter.
 */
package com.bradelin.trailsense.main

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ColorFilterConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val layerPaint: Paint = Paint()

    /**
     * A non-null filter is applied through the hardware layer, and null drops the layer so drawing
     * returns to normal.
     */
    fun setColorFilter(colorFilter: ColorFilter?) {
        layerPaint.colorFilter = colorFilter
        if (colorFilter != null) {
            setLayerType(LAYER_TYPE_HARDWARE, layerPaint)
        } else {
            setLayerType(LAYER_TYPE_NONE, layerPaint)
        }
    }
}

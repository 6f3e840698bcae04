package com.bradelin.trailsense.main

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import java.util.UUID

@HiltAndroidApp(Application::class)
class TrailSenseApplication : Hilt_TrailSenseApplication() {
    /**
     * The session mark of this run: shown on the launcher and sent as randomMark in every request header.
     */
    val randomMark: String = UUID.randomUUID().toString()

    /**
     * Scales the display density so that the screen is [DESIGN_WIDTH_DP] wide, the width the layouts are drawn
     * for; text keeps the user's font scale.
     */
    fun initializeScreenAdaptation() {
        val metrics = resources.displayMetrics
        // Taken before density changes because it is the ratio of the old values, e.g. 3.3 / 3.0 =
        // 1.1.
        val fontScale = metrics.scaledDensity / metrics.density
        // The shorter side keeps the result the same in landscape; e.g. 1080 px / 360 = 3.0, so
        // densityDpi becomes 480.
        val density = minOf(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH_DP
        metrics.density = density
        metrics.scaledDensity = density * fontScale
        metrics.densityDpi = (density * 160).toInt()
    }

    companion object {
        const val DESIGN_WIDTH_DP = 360f
    }
}

/**
 * Tablets are devices whose smaller side is at least 600dp.
 */
val Application.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600

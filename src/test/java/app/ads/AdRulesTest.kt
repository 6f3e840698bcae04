/*
 * Checks ad loader and provider rules under Robolectric. A CSJ splash loader with an empty id
 * fails at once and reports nothing. One with an unknown id reports a single failure, even when
 * its failure hook is hit again. CSJ and Baidu providers with an empty app id finish init without
 * a result callback, and Baidu does not become ready. The shared reporter records only failure
 * messages.
 */
package app.ads

import ads.CsjAdProvider
import ads.CsjSplashAdLoader
import android.widget.FrameLayout
import app.ads.baidu.BaiduAdProvider
import app.main.AdEventReporter
import callbacks.SimpleCallback
import com.belvinex.ad.core.enums.AdPlatform
import com.bradelin.trailsense.main.TrailSenseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppRun.Companion.waitUntil
import tracking.ResultCallback

@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    private val app = RuntimeEnvironment.getApplication() as TrailSenseApplication
    private val failures = mutableListOf<String?>()
    private val reporter = object : AdEventReporter {
        override fun onAdLoaded(platform: AdPlatform, adId: String?, requestId: String?) = Unit
        override fun onAdShow(platform: AdPlatform, adId: String?, requestId: String?) = Unit
        override fun onAdClick(platform: AdPlatform, adId: String?, requestId: String?) = Unit
        override fun onAdClose(platform: AdPlatform, adId: String?, requestId: String?) = Unit
        override fun onAdRequest(platform: AdPlatform, adId: String?, requestId: String?, ecpm: String?, channel: String?) = Unit
        override fun onAdFail(platform: AdPlatform, adId: String?, requestId: String?, code: Int?, message: String?) {
            failures += message
        }
    }

    @Test
    fun aSplashLoadReportsOneFailureAndAnEmptyIdFailsAtOnceWithoutReport() {
        var failed = 0
        // An empty id runs the fail callback synchronously, so failed is already 1 on the next
        // line and onAdFail is never called.
        CsjSplashAdLoader("").load(app, FrameLayout(app), "r0", reporter, SimpleCallback { failed++ })
        assertEquals(1, failed)
        assertEquals(emptyList<String?>(), failures)

        val loader = CsjSplashAdLoader("unknown")
        loader.load(app, FrameLayout(app), "r1", reporter, SimpleCallback { failed++ })
        // The unknown id fails asynchronously, so the test waits for the first report before
        // calling reportFailure again to exercise the once-per-load guard.
        waitUntil { failures.isNotEmpty() }
        loader.reportFailure(1, "again")
        // One reported failure and two fail callbacks, one per load, show that the repeated
        // reportFailure added nothing.
        assertEquals(1, failures.size)
        assertEquals(2, failed)
    }

    @Test
    fun initWithAnEmptyAppIdEndsWithoutStartingTheSdk() {
        val results = mutableListOf<AdPlatform>()
        val onResult = ResultCallback { platform, _, _, _ -> results += platform }
        var done = 0
        val csj = CsjAdProvider("", "887001", null, null)
        csj.init(app, SimpleCallback { done++ }, onResult)
        val baidu = BaiduAdProvider("", "7001", null, false, null)
        baidu.init(app, SimpleCallback { done++ }, onResult)
        // Both providers signal completion through their SimpleCallback, and results stays empty
        // because neither invoked onResult.
        waitUntil { done == 2 }
        assertEquals(2, done)
        assertEquals(emptyList<AdPlatform>(), results)
        assertFalse(baidu.isReady())
    }
}

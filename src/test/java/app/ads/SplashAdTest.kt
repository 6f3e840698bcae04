/*
 * Drives the app from first start through the splash ad against a test server and checks what
 * reached /ad/report and /ad/ecpm. Some tests edit the served app_config.json before start, either
 * to make Baidu the only splash platform or to give CSJ an unknown slot id. A shown splash must
 * send statuses 1 and 2 and one eCPM report of 1000. Leaving by Skip or by countdown adds status 4
 * and reaches MainActivity. A failed load sends a single status 5 and still reaches MainActivity.
 */
package app.ads

import com.bradelin.trailsense.launcher.LauncherActivity
import com.bradelin.trailsense.main.MainActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRun
import testing.AppRun.Companion.agreeOnFirstStart
import testing.AppRun.Companion.findButton
import testing.AppRun.Companion.waitForStart
import testing.AppRun.Companion.waitUntil
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    private val run = AppRun()

    @After
    fun stop() = run.close()

    private fun config(change: (String) -> String) {
        val file = run.data.resolve("app_config.json")
        Files.writeString(file, change(Files.readString(file)))
    }

    /** The ad reports the server received, as (platform, status) pairs. */
    private fun reports() = run.server.received("/ad/report").map {
        val body = Json.parseToJsonElement(it.body).jsonObject
        // Every report in these tests must be for the splash; any other ad type fails the test
        // from inside reports().
        assertEquals("splash", body["adType"]!!.jsonPrimitive.content)
        body["adPlatform"]!!.jsonPrimitive.content to body["adStatus"]!!.jsonPrimitive.int
    }

    private fun skipButton(launcher: LauncherActivity) = findButton(launcher.window.decorView, "Skip")

    private fun showsSplashReportsItAndGoesToMain(platform: String) {
        val launcher = agreeOnFirstStart()
        // Waits until the Skip button is showing and both status reports and the eCPM report have
        // arrived.
        waitUntil { skipButton(launcher) != null && reports().size >= 2 && run.server.received("/ad/ecpm").isNotEmpty() }
        // Sorting by status keeps the check independent of the order in which the server received
        // the two reports.
        assertEquals(listOf(platform to 1, platform to 2), reports().sortedBy { it.second })
        val ecpm = Json.parseToJsonElement(run.server.received("/ad/ecpm").single().body).jsonObject
        assertEquals(platform, ecpm["sdkName"]!!.jsonPrimitive.content)
        assertEquals("1000", ecpm["ecpm"]!!.jsonPrimitive.content)
        assertTrue(!launcher.isFinishing)

        skipButton(launcher)!!.performClick()
        waitForStart(launcher, MainActivity::class.java)
        waitUntil { reports().size == 3 }
        assertEquals(platform to 4, reports().last())
    }

    @Test
    fun csjSplashIsShownReportedAndClosedToMain() = showsSplashReportsItAndGoesToMain("CSJ")

    @Test
    fun baiduSplashIsShownReportedAndClosedToMain() {
        // The search text must match the config exactly, spaces included; otherwise nothing
        // changes and the test runs with CSJ first.
        config { it.replace("""[{"platform": "CSJ"}, {"platform": "BAIDU"}]""", """[{"platform": "BAIDU"}]""") }
        showsSplashReportsItAndGoesToMain("BAIDU")
    }

    @Test
    fun aSplashThatFailsToLoadIsReportedOnceAndTheLauncherGoesToMain() {
        config { it.replace("\"csjAdId\": \"887001\"", "\"csjAdId\": \"unknown\"") }
        val launcher = agreeOnFirstStart()
        waitForStart(launcher, MainActivity::class.java)
        waitUntil { reports().isNotEmpty() }
        // The pause gives any second failure report time to arrive, so the list check below would
        // catch a duplicate.
        Thread.sleep(300)
        assertEquals(listOf("CSJ" to 5), reports())
        // The SDK's failure message reaches the server inside the report body.
        assertTrue(run.server.received("/ad/report").single().body.contains("code id invalid"))
    }

    @Test
    fun aSplashClosedByItsCountdownAlsoLeadsToMain() {
        val launcher = agreeOnFirstStart()
        // Skip is never pressed, so the splash's own countdown has to close it.
        waitUntil { skipButton(launcher) != null }
        waitForStart(launcher, MainActivity::class.java)
        waitUntil { reports().size == 3 }
        assertEquals("CSJ" to 4, reports().last())
    }
}

/*
 * Runs the main screen after the launcher and checks what it does against the server. This covers
 * the app-source check through /app/verifier and automatic ads, with their /ad/priority, /ad/ecpm
 * and /ad/report requests. It also covers members getting no ads, the retry delay after a failed
 * load, and there being only one waiting load at a time. Each test edits the copy of the server
 * data in run.data before starting, so later answers carry the changed values. openMain turns the
 * splash ad off and shortens the automatic interval steps to 1000 and 4000 ms, so ads come within
 * waitUntil's sped-up clock. reports reduces the ad reports of one type to platform and status
 * pairs.
 */
package com.bradelin.trailsense.main

import android.content.DialogInterface
import android.content.pm.Signature
import android.os.SystemClock
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import com.belvinex.shared.data.source.remote.RemoteDataSource
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.AppVerifierViewModel
import config.ConfigUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppRun
import testing.AppRun.Companion.agreeOnFirstStart
import testing.AppRun.Companion.findButton
import testing.AppRun.Companion.waitForStart
import testing.AppRun.Companion.waitUntil
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val run = AppRun()

    @After
    fun stop() = run.close()

    /**
     * Rewrites one file of the server data copy in place; only requests made after the call see
     * the change.
     */
    private fun edit(file: String, change: (String) -> String) {
        val path = run.data.resolve(file)
        Files.writeString(path, change(Files.readString(path)))
    }

    /** Goes through the launcher (splash off, ads every second) and opens the main screen it starts. */
    private fun openMain(): MainActivity {
        edit("app_config.json") {
            // Plain text replacement: if app_config.json lacks these exact substrings, nothing
            // changes and the test runs on the original values.
            it.replace("\"splashAd\": {\"isEnable\": true", "\"splashAd\": {\"isEnable\": false")
                .replace("\"autoInterval\": [30000, 60000]", "\"autoInterval\": [1000, 4000]")
        }
        waitForStart(agreeOnFirstStart(), MainActivity::class.java)
        // The launcher's started intent is only checked, not run, so the test builds its own
        // MainActivity to hold a reference to it.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Parses each report body as JSON, keeps those whose adType matches, and maps each one to a
     * pair such as "CSJ" to 1; a body missing any of the three keys throws.
     */
    private fun reports(type: String) = run.server.received("/ad/report").map { Json.parseToJsonElement(it.body).jsonObject }
        .filter { it["adType"]!!.jsonPrimitive.content == type }
        .map { it["adPlatform"]!!.jsonPrimitive.content to it["adStatus"]!!.jsonPrimitive.int }

    private fun closeButton(main: MainActivity) = findButton(main.window.decorView, "Close")

    @Test
    fun mainAsksTheServerForTheAppSourceAnswerAndADifferentSignatureEndsTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // Gives the installed package a known signature, so the verifier has a digest to compare
        // with the server's answer.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a1b2c3d"))
        val main = openMain()
        waitUntil { run.server.received("/app/verifier").isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // the expected digest is the SHA-256 of the signature: a matching one shows no warning
        val sha256 = MessageDigest.getInstance("SHA-256").digest("0a1b2c3d".toByteArray()).joinToString("") { "%02x".format(it) }
        // Every method of this proxy returns null, so the ConfigUseCase built below reaches no
        // server.
        val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, _, _ -> null } as ApiService
        AppVerifierViewModel.verifySignature(AppVerifierViewModel(app, ConfigUseCase(RemoteDataSource(noServer), Dispatchers.Main) { appVerifier() }, sha256), main)
        // Still one AlertDialog: the matching digest added none to the warning already shown.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlertDialog })
        assertEquals("App source warning", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Confirming the warning is expected to end the app, which the test sees as the main
        // activity finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { main.isFinishing }
    }

    @Test
    fun withoutASignatureTheCheckEndsSilently() {
        val main = openMain()
        waitUntil { run.server.received("/app/verifier").isNotEmpty() }
        // Waiting also for /ad/priority lets the main looper run further before checking that no
        // dialog appeared.
        waitUntil { run.server.received("/ad/priority").isNotEmpty() }
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
        assertTrue(!main.isFinishing)
    }

    @Test
    fun automaticAdsShowAnInterstitialThenAtRewardVideoAnswerARewardVideo() {
        val main = openMain()
        // Waits for a shown ad's Close button, at least two interstitial reports and one eCPM
        // report.
        waitUntil { closeButton(main) != null && reports("interstitial").size >= 2 && run.server.received("/ad/ecpm").isNotEmpty() }
        // Sorting by status makes the check independent of the order in which reports arrive.
        assertEquals(listOf("CSJ" to 1, "CSJ" to 2), reports("interstitial").sortedBy { it.second })
        val priority = Json.parseToJsonElement(run.server.received("/ad/priority").first().body).jsonObject
        assertEquals(1, priority["adDisplayScene"]!!.jsonPrimitive.int)

        // From now on the priority answer names reward_video, so the load scheduled after Close is
        // expected to be a reward video from the first platform listed.
        edit("ad_priority.json") { """{"adType": "reward_video", "priority": ["BAIDU", "CSJ"]}""" }
        closeButton(main)!!.performClick()
        waitUntil { reports("interstitial").size == 3 }
        // Closing adds a third interstitial report, status 4, after the 1 and 2 sent while
        // showing.
        assertEquals("CSJ" to 4, reports("interstitial").last())
        waitUntil { closeButton(main) != null && reports("reward_video").size >= 2 }
        assertEquals(listOf("BAIDU" to 1, "BAIDU" to 2), reports("reward_video").sortedBy { it.second })
        closeButton(main)!!.performClick()
        waitUntil { reports("reward_video").size == 3 }
    }

    @Test
    fun withoutFullVideoABaiduInterstitialIsTheExpressInterstitial() {
        // Switching the full-video flag off and putting the other platform first makes the
        // interstitial come from that platform; the reports expected are its 1, 2 and, after
        // Close, 4.
        edit("app_config.json") { it.replace("\"baiduFullVideo\": true", "\"baiduFullVideo\": false") }
        edit("ad_priority.json") { """{"adType": "interstitial", "priority": ["BAIDU", "CSJ"]}""" }
        val main = openMain()
        waitUntil { closeButton(main) != null && reports("interstitial").size >= 2 && run.server.received("/ad/ecpm").isNotEmpty() }
        assertEquals(listOf("BAIDU" to 1, "BAIDU" to 2), reports("interstitial").sortedBy { it.second })
        closeButton(main)!!.performClick()
        waitUntil { reports("interstitial").size == 3 }
        assertEquals("BAIDU" to 4, reports("interstitial").last())
    }

    @Test
    fun aMemberGetsNoAutomaticAd() {
        edit("app_config.json") { it.replace("\"isMember\": false", "\"isMember\": true") }
        openMain()
        waitUntil { run.server.received("/app/verifier").isNotEmpty() }
        // five seconds of the main screen's clock, five times the ad interval
        repeat(50) { waitUntil { true }; Thread.sleep(20) }
        // No priority request at all means no automatic load was scheduled for a member.
        assertEquals(0, run.server.received("/ad/priority").size)
    }

    @Test
    fun anAdThatFailsWaitsTheNextRetryStepsInterval() {
        // An ad id the server does not know makes the interstitial load fail.
        edit("app_config.json") { it.replace("\"csjAdId\": \"947001\"", "\"csjAdId\": \"unknown\"") }
        openMain()
        waitUntil { reports("interstitial").isNotEmpty() }
        // Under Robolectric, SystemClock reads the looper clock that waitUntil moves 100 ms per
        // pass, so the 3900 bound allows for the failure being seen up to one pass late.
        val failedAt = SystemClock.uptimeMillis()
        waitUntil { run.server.received("/ad/priority").size == 2 }
        // the steps are [1000, 4000]: after a failure the next load waits the second one
        assertTrue(SystemClock.uptimeMillis() - failedAt >= 3900)
        // The only interstitial report is the failure, status 5.
        assertEquals(listOf("CSJ" to 5), reports("interstitial"))
    }

    @Test
    fun onlyOneAutomaticLoadWaitsAtATime() {
        val main = openMain()
        val ads = ViewModelProvider(main)[AdViewModel::class.java]
        ads.scheduleAutoLoadAd(false)
        // Two schedules in a row; a single priority request, even after an ad has shown, shows
        // that the second did not queue another load.
        ads.scheduleAutoLoadAd(false)
        waitUntil { run.server.received("/ad/priority").isNotEmpty() }
        waitUntil { closeButton(main) != null }
        assertEquals(1, run.server.received("/ad/priority").size)
    }
}

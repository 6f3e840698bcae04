/*
 * Tests the launcher screen across starts. On a first start the consent sheet shows; after
 * agreeing, the launcher shows a mark, starts MainActivity and finishes, and a later start skips
 * the sheet. The tests also decode the header of the config request and check its signature. They
 * check that the config the server serves ends up in AppConfigHolder and MemberHolder, and that it
 * is still there on a start made after run.close. With app_config.json deleted before the first
 * start, MainActivity still starts and no ad config is set.
 */
package com.bradelin.trailsense.launcher

import android.util.Base64
import android.widget.TextView
import app.model.AppConfigModel
import app.model.HeaderModel
import appconfig.AppConfigHolder
import com.bradelin.trailsense.R
import com.bradelin.trailsense.main.MainActivity
import com.bradelin.trailsense.main.TrailSenseApplication
import kotlinx.serialization.json.Json
import member.MemberHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.AppRun
import testing.AppRun.Companion.agreeOnFirstStart
import testing.AppRun.Companion.waitForStart
import testing.AppRun.Companion.waitUntil
import java.nio.file.Files
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val run = AppRun()

    @After
    fun stop() = run.close()

    @Test
    fun firstStartAsksForConsentAndALaterStartGoesOnWithoutIt() {
        val launcher = agreeOnFirstStart()
        val mark = (launcher.application as TrailSenseApplication).randomMark
        // The launcher shows the application's randomMark, the same value the config header
        // carries later.
        assertEquals(mark, launcher.findViewById<TextView>(R.id.textMark)!!.text.toString())
        waitForStart(launcher, MainActivity::class.java)
        assertTrue(launcher.isFinishing)

        // Counting shown dialogs before and after the second start checks that it opened no new
        // consent sheet.
        val sheetsBefore = ShadowDialog.getShownDialogs().size
        val again = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitForStart(again, MainActivity::class.java)
        assertEquals(sheetsBefore, ShadowDialog.getShownDialogs().size)
        // Both starts fetch the config, one request each.
        assertEquals(2, run.server.received("/app/config").size)
    }

    @Test
    fun configRequestCarriesTheSignedHeaderAndTheServedConfigIsKept() {
        val launcher = agreeOnFirstStart()
        waitForStart(launcher, MainActivity::class.java)
        val request = run.server.received("/app/config").single()
        // The data header is the Base64 text, without line wraps, of a HeaderModel JSON object.
        val header = Json.decodeFromString(HeaderModel.serializer(), String(Base64.decode(request.headers.getFirst("data"), Base64.NO_WRAP)))
        assertEquals(1011, header.appId)
        assertEquals("com.bradelin.trailsense", header.packageName)
        assertEquals((launcher.application as TrailSenseApplication).randomMark, header.randomMark)
        assertNotNull(header.session)
        // The signed text is the config URL with its query keys in alphabetical order and sha256
        // left empty. header.sign must be its MD5 written as two lowercase hex digits per byte, so
        // the byte 0x0a becomes 0a.
        val signed = "http://127.0.0.1:18089/app/config?appId=1011&channelId=1&sha256=&timestamp=${header.timestamp}&uuid=${header.uuid}"
        val md5 = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, header.sign)

        val served = Json.decodeFromString(AppConfigModel.serializer(), Files.readString(run.data.resolve("app_config.json")))
        assertEquals(served.adConfig, AppConfigHolder.adConfig)
        assertEquals(served.memberInfo, MemberHolder.memberInfo)

        // With the server down there is no config: the launcher goes on with the stored one.
        run.close()
        // Clearing the holder first means the wait below can only end once the new start has set
        // it again.
        AppConfigHolder.adConfig = null
        val again = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitForStart(again, MainActivity::class.java)
        waitUntil { AppConfigHolder.adConfig != null }
        assertEquals(served.adConfig, AppConfigHolder.adConfig)
    }

    @Test
    fun withoutAConfigTheLauncherGoesToMain() {
        // Removes the config file from the server's data copy before any request is made.
        Files.delete(run.data.resolve("app_config.json"))
        val launcher = agreeOnFirstStart()
        waitForStart(launcher, MainActivity::class.java)
        assertNull(AppConfigHolder.adConfig)
    }
}

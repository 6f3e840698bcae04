package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bradelin.trailsense.launcher.LauncherActivity
import com.bradelin.trailsense.launcher.PrivacyPolicyBottomDialog
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import appconfig.AppConfigHolder
import com.bradelin.trailsense.R
import member.MemberHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppServer
import java.net.URI
import java.time.Duration
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

/**
 * What the tests share: the stand-in server on the port of the app's `api_base_url` setting, serving a copy of
 * stubs/server/data that a test may change, and waiting on the app's main looper.
 */
class AppRun : AutoCloseable {
    /**
     * A fresh temporary copy for each instance, so edits made by one test do not reach the next.
     */
    val data: Path = Files.createTempDirectory("server-data")
    val server: AppServer

    init {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        Files.list(Path.of("stubs/server/data")).use { files ->
            files.forEach { Files.copy(it, data.resolve(it.fileName), StandardCopyOption.REPLACE_EXISTING) }
        }
        // The server listens on the port of the app's own base URL, so the app reaches it without
        // any change.
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port
        server = AppServer(port, data)
        server.start()
        // The holders are static and outlive a test. Clearing them stops an earlier test's values
        // from passing a check.
        AppConfigHolder.adConfig = null
        MemberHolder.memberInfo = null
    }

    override fun close() = server.stop()

    companion object {
        /**
         * Runs the main looper until [done] holds, its clock going on 100 ms for each 20 ms of real time, so that an
         * ad's countdown ends in a fifth of its time; fails after [timeoutMs] of real time.
         */
        fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return
                // The deadline is checked after done(), so a condition that holds on the last
                // round still passes.
                check(System.currentTimeMillis() < end) { "timed out waiting" }
                Thread.sleep(20)
            }
        }

        /** Starts the launcher as on a first start and taps OK on the consent sheet. */
        fun agreeOnFirstStart(): LauncherActivity {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val sheet = ShadowDialog.getLatestDialog() as PrivacyPolicyBottomDialog
            // Fails early if the sheet does not show the consent text.
            check(sheet.findViewById<TextView>(R.id.content)!!.text.contains("Privacy Policy"))
            sheet.findViewById<Button>(R.id.ok)!!.performClick()
            // Tapping OK must close the sheet at once.
            check(!sheet.isShowing)
            return launcher
        }

        /** The button showing [text] in the views under [root], such as an ad's Skip or Close. */
        fun findButton(root: View, text: String): Button? = when {
            root is Button && root.text == text -> root
            // Depth first, so the first match in child order wins.
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findButton(root.getChildAt(it), text) }
            else -> null
        }

        /** Waits until [activity] has started an activity of [type], and returns that intent's class name. */
        fun waitForStart(activity: Activity, type: Class<*>) {
            var started: String? = null
            // Each poll takes the next started intent. When there is none, the last class name
            // seen is kept.
            waitUntil { started = shadowOf(activity).nextStartedActivity?.component?.className ?: started; started == type.name }
        }
    }
}

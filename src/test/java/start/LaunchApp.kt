/*
 * Resolves the launch activity through the package manager and drives it with AppRun's waitUntil.
 * A showing dialog is treated as the consent sheet, and a Skip button is the sign of a splash ad
 * shown before the next activity starts. show and print together turn each screen's view tree into
 * indented text and a bitmap file. The last screen is built from the intent the launcher started.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bradelin.trailsense.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.AppRun
import testing.AppRun.Companion.findButton
import testing.AppRun.Companion.waitUntil
import java.io.File

/**
 * Starts the app in its host: the stand-in server, then the manifest's launcher activity, as a first start would.
 * It prints what each screen shows, taps OK on the consent sheet, lets the splash ad run, and writes each screen
 * as a PNG under target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun start() = AppRun().use {
        val app = RuntimeEnvironment.getApplication()
        // If the package manager gives no launch intent, a MAIN and LAUNCHER intent limited to
        // this package is queried instead; first() throws if nothing matches it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val component = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        println("start: ${component.name}")
        val launcher = Robolectric.buildActivity(Class.forName(component.name) as Class<android.app.Activity>, launch).setup().get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(launcher).peekNextStartedActivity() != null }
        show("launcher", launcher.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { sheet ->
            show("consent sheet", sheet.window!!.decorView)
            println("tap: OK")
            sheet.findViewById<Button>(R.id.ok)!!.performClick()
        }
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next. The wait also
        // ends on a Skip button, so the splash screen can be captured before waiting for the
        // intent.
        waitUntil { next = shadowOf(launcher).nextStartedActivity; next != null || findButton(launcher.window.decorView, "Skip") != null }
        if (next == null) {
            show("launcher with splash ad", launcher.window.decorView)
            waitUntil { next = shadowOf(launcher).nextStartedActivity; next != null }
        }
        val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<android.app.Activity>, next).setup().get()
        show(screen.javaClass.simpleName, screen.window.decorView)
    }

    private fun show(name: String, root: View) {
        println("screen: $name")
        print(root, "  ")
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1
        // by 1 picture.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Spaces become underscores, so "consent sheet" is saved as consent_sheet.png; mkdirs
        // creates the folder on first use.
        val file = File("target/screens/${name.replace(' ', '_')}.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: $file)")
    }

    private fun print(view: View, indent: String) {
        // A view that is hidden or gone is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // A ViewGroup gets a line only when it has text, so containers add indentation but no
        // lines of their own; every visible leaf view is printed, with its text when that is not
        // empty.
        if (text.isNotEmpty() || view !is ViewGroup) println("$indent${view.javaClass.simpleName}$text")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}

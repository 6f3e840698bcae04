/*
 * Taps each link in the consent sheet the launcher shows and checks that every tap starts exactly
 * one WebViewActivity whose URL extra is that link's URL, in span order. It then builds the web
 * screen for the second URL and drives its WebView through the shadow clients. Progress keeps the
 * bar visible, a finished page hides it and gives the action bar the page title, and Back goes
 * back in the page history before it finishes the screen. AppRun provides the server and is closed
 * after every test.
 */
package com.belvinex.shared.webview

import android.os.SystemClock
import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.bradelin.trailsense.R
import com.bradelin.trailsense.launcher.LauncherActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.AppRun
import testing.AppRun.Companion.waitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PolicyPagesTest {
    private val run = AppRun()

    @After
    fun stop() = run.close()

    /**
     * Feeds a down event and, 50 ms later, an up event at one point straight to the text's
     * movement method, which is what turns a tap on a URLSpan into its click; both events carry
     * the down time, so they form one gesture.
     */
    private fun tap(view: TextView, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            view.movementMethod.onTouchEvent(view, view.text as Spannable, MotionEvent.obtain(time, at, action, x, y, 0))
        }
    }

    @Test
    fun aTapOnEachLinkOfTheSheetOpensThatPageOnceInTheWebScreen() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content)!!
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, URLSpan::class.java)
        assertEquals(2, links.size)
        val opened = links.map { link ->
            val offset = text.getSpanStart(link) + 1
            // The point is one character into the span, then one pixel right of that character and
            // one pixel below its line top, so the tap lands inside the link text rather than on
            // its edge.
            val line = content.layout.getLineForOffset(offset)
            tap(content, content.layout.getPrimaryHorizontal(offset) + 1, content.layout.getLineTop(line) + 1f)
            val started = shadowOf(launcher).nextStartedActivity
            // Reading the next started activity also removes it, so a null second read shows that
            // the tap started exactly one activity.
            assertNull(shadowOf(launcher).nextStartedActivity)
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            started.getStringExtra(WebViewActivity.URL)
        }
        // The results come back in span order, so this also checks that each tap opened its own
        // link and not its neighbour's.
        assertEquals(links.map { it.url }, opened)
        assertEquals(listOf("https://app.example/agreement", "https://app.example/privacy_policy"), opened)

        val intent = android.content.Intent(launcher, WebViewActivity::class.java).putExtra(WebViewActivity.URL, opened[1])
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)!!
        assertEquals(opened[1], shadowOf(webView).lastLoadedUrl)
        val progress = page.findViewById<ProgressBar>(R.id.progressbar)!!
        // A progress of 40 is not a finished load, so the bar is expected to stay visible until
        // onPageFinished.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(webView).webViewClient.onPageFinished(webView, opened[1])
        assertEquals(View.GONE, progress.visibility)
        assertEquals(webView.title, page.supportActionBar!!.title)
        assertTrue(page.supportActionBar!!.isShowing)

        // a link followed inside the page adds to its history
        shadowOf(webView).pushEntryToHistory(opened[1])
        shadowOf(webView).pushEntryToHistory("https://app.example/privacy_policy#contact")
        // With two entries pushed, the WebView can go back, so the first Back is expected to call
        // goBack once and keep the screen open; the second Back finishes it.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}

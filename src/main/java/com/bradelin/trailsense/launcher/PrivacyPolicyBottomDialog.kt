/*
 * Shows the privacy policy text with its two links in a bottom sheet and asks the user to accept
 * it or quit. The constructor inflates the layout, fills the text and wires both buttons, so the
 * sheet is ready as soon as it is built. setClickListener has to be called before the OK button
 * can do anything. A custom movement method intercepts taps on links and opens them in
 * WebViewActivity instead of an outside browser.
 */
package com.bradelin.trailsense.launcher

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bradelin.trailsense.R
import com.bradelin.trailsense.databinding.DialogViewPrivacyPolicyBinding
import com.belvinex.shared.webview.WebViewActivity
import kotlin.system.exitProcess

class PrivacyPolicyBottomDialog(private val context: Context) :
    BottomSheetDialog(context, R.style.AppTheme_BottomSheetDialog) {
    interface OnDialogClickListener {
        fun onDialogOKClick()
    }

    private val bindingView: DialogViewPrivacyPolicyBinding =
        DialogViewPrivacyPolicyBinding.inflate(layoutInflater)

    /**
     * Stays null until setClickListener is called. While it is null, OK does nothing and the sheet
     * stays open.
     */
    private var listener: OnDialogClickListener? = null

    init {
        setContentView(bindingView.root)
        initView()
        initEvent()
    }

    fun setClickListener(listener: OnDialogClickListener?) {
        this.listener = listener
    }

    private fun initEvent() {
        bindingView.exit.setOnClickListener {
            // Ends the whole app process with status 0, not just this sheet.
            exitProcess(0)
        }
        bindingView.ok.setOnClickListener {
            if (listener != null) {
                // The sheet is dismissed before the callback runs, so it is already closing when
                // the listener acts.
                dismiss()
                listener!!.onDialogOKClick()
            }
        }
    }

    private fun initView() {
        // A transparent highlight removes the coloured box that a tapped link would otherwise
        // show.
        bindingView.content.highlightColor = Color.TRANSPARENT
        // The two addresses fill the string resource's format arguments in order. The HTML parsing
        // turns anchors into URLSpan links, which the movement method below reads.
        bindingView.content.text = Html.fromHtml(
            context.getString(
                R.string.privacy_policy_content,
                "https://app.example/agreement",
                "https://app.example/privacy_policy",
            ),
            Html.FROM_HTML_MODE_COMPACT
        )
        bindingView.content.highlightColor = Color.TRANSPARENT
        // Opens tapped links in the in-app web view instead of an external browser
        bindingView.content.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(
                widget: TextView,
                buffer: Spannable,
                event: MotionEvent
            ): Boolean {
                val action = event.action

                // Both down and up are consumed over a link; only the up opens the page, so a single
                // tap opens it once.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    val layout = widget.layout
                    // The touch point is turned into a character offset: y selects the line, then
                    // x selects the position within that line.
                    val line = layout.getLineForVertical(y)
                    val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                    // Asking for a zero-length range at the offset returns the clickable spans
                    // that cover that character.
                    val links = buffer.getSpans(
                        offset, offset,
                        ClickableSpan::class.java
                    )
                    if (links.isNotEmpty()) {
                        // Only the first span is used. A clickable span that is not a URLSpan
                        // gives a null url, so the touch is consumed but nothing opens.
                        val urlSpan = links[0] as? URLSpan
                        val url = urlSpan?.url
                        url?.takeIf { action == MotionEvent.ACTION_UP }?.let {
                            val intent = Intent(context, WebViewActivity::class.java).apply {
                                putExtra(WebViewActivity.URL, url)
                            }
                            context.startActivity(intent)
                        }
                        return true
                    }
                }
                // Touches that are not over a link, and move or cancel events, fall through to the
                // default link handling.
                return super.onTouchEvent(widget, buffer, event)
            }
        }
    }
}

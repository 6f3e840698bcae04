/*
 * Shows a web page whose address comes in as an intent extra, inside the base action bar layout
 * with edge-to-edge drawing. initWebView sets up the view after the content is attached. The
 * chrome client drives the progress bar from load progress, and the page-finished callback hides
 * the bar and copies the page title into the action bar. Back presses step through the page
 * history before leaving the activity.
 */
package com.belvinex.shared.webview

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.internal.EdgeToEdgeUtils
import com.belvinex.share.databinding.ActivityWebviewBinding
import com.belvinex.shared.ui.base.BaseActivity

class WebViewActivity : BaseActivity() {
    companion object {
        /**
         * Key of the string extra that holds the address; if the extra is absent, nothing is
         * loaded.
         */
        const val URL = "url"
    }

    private val viewBinding by lazy { ActivityWebviewBinding.inflate(layoutInflater) }

    override fun isShowBaseActionBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        EdgeToEdgeUtils.applyEdgeToEdge(window, true)
        initWebView()
    }

    private fun initWebView() {
        val url = intent.getStringExtra(URL)
        url?.let { viewBinding.webView.loadUrl(url) }

        viewBinding.webView.settings.javaScriptEnabled = true
        // 添加WebViewClient，处理页面内链接的跳转
        viewBinding.webView.webViewClient = WebViewClient()
        // 检查是否为深色模式
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only outside night mode is the view background made transparent, so the activity
        // background shows through; in night mode the view keeps its own background.
        if (currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
            viewBinding.webView.setBackgroundColor(Color.TRANSPARENT)
        }
        // 页面加载进度的回调
        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                viewBinding.progressbar.progress = newProgress
                // Progress of 100 hides the bar. Any lower value, such as 40 on a later navigation
                // inside the page, shows it again.
                if (newProgress == 100) {
                    viewBinding.progressbar.visibility = View.GONE
                } else {
                    viewBinding.progressbar.visibility = View.VISIBLE
                }
            }
        }
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewBinding.progressbar.visibility = View.GONE
                // A null view or a page without a title leaves the action bar title empty.
                val title = view?.title ?: ""
                setActionBarTitle(title)
            }
        }
        // Returning true consumes the long press, so the WebView's default long-press handling,
        // such as text selection, does not run.
        viewBinding.webView.setOnLongClickListener {
            // 禁止长按事件
            true
        }
    }

    // 返回时优先在网页内后退
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}

package com.belvinex.shared.ui.base

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.messages.ShowMessageAction
import com.belvinex.shared.event.EventObserver
import com.belvinex.shared.viewmodel.BaseViewModel

/**
 * Base of the shared screens: shows the theme's action bar only where [isShowBaseActionBar] asks for it, and
 * shows the messages of the screen's view model ([getViewModel]) as toasts.
 */
abstract class BaseActivity : AppCompatActivity() {
    open fun isShowBaseActionBar(): Boolean = false

    open fun getViewModel(): BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, when the theme's action bar exists. It is hidden by
        // default.
        if (isShowBaseActionBar()) supportActionBar?.show() else supportActionBar?.hide()
        val messages = EventObserver<Any> { Toast.makeText(this, it.text, Toast.LENGTH_SHORT).show() }
        // Observed with the activity as owner. Events that are not ShowMessageAction are ignored.
        getViewModel()?.messageEvent?.observe(this) { if (it is ShowMessageAction) messages.onChanged(it) }
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }
}

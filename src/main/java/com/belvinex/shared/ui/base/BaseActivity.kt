package com.belvinex.shared.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the shared screens: shows the theme's action bar only where [isShowBaseActionBar] asks for it.
 */
abstract class BaseActivity : AppCompatActivity() {
    open fun isShowBaseActionBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isShowBaseActionBar()) supportActionBar?.show() else supportActionBar?.hide()
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }
}

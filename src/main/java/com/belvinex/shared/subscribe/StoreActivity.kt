/*
 * Hosts the store screens. It sets its bound layout, adds SubscribeFragment to R.id.container on a
 * fresh start, and hands its PayViewModel to the base activity; fragments using activityViewModels
 * share that same instance.
 */
package com.belvinex.shared.subscribe

import android.os.Bundle

import androidx.activity.viewModels

import com.belvinex.share.R
import com.belvinex.share.databinding.BelvinexActivityStoreBinding
import com.belvinex.shared.viewmodel.BaseViewModel
import com.belvinex.shared.viewmodel.PayViewModel

import com.belvinex.shared.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class StoreActivity : Hilt_StoreActivity() {
    companion object {
        const val defaultIndex = 0
    }

    private val viewModel by viewModels<PayViewModel>()
    val viewBinding by lazy { BelvinexActivityStoreBinding.inflate(layoutInflater) }
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onBackPressed() {
        // Back first pops any fragment pushed onto the back stack; only when the stack is empty
        // does it fall through to the default handling.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SubscribeFragment())
                .commit()
        }
    }
}

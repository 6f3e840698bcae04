/*
 * Restore screen that shares the host activity's PayViewModel, shows payment errors as toasts, and
 * gives the base fragment its layout and title.
 */
package com.belvinex.shared.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.belvinex.share.R
import com.belvinex.share.databinding.BelvinexFragmentRestoreBinding
import com.belvinex.shared.viewmodel.PayViewModel

import com.belvinex.shared.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class RestoreFragment : Hilt_RestoreFragment() {

    lateinit var viewBinding: BelvinexFragmentRestoreBinding
    /**
     * Scoped to the host activity, so this is the same model instance the activity's other
     * fragments use.
     */
    private val viewModel by activityViewModels<PayViewModel>()

    override fun bindEvents() {
        viewBinding.btnRestore.setOnClickListener {

        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added when it is recreated; a null error is ignored.
        viewModel.payErrorEvent.observe(viewLifecycleOwner) {
            it?.let { error -> toast(error.message) }
        }

    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding is kept so bindEvents can reach its views; the root becomes the fragment's
        // view.
        return BelvinexFragmentRestoreBinding.inflate(layoutInflater, container, false).apply {
            this@RestoreFragment.viewBinding = this
        }.root
    }

    override fun getTitleId(): Int {
        return R.string.belvinex_store_restore_title
    }

}

package com.belvinex.shared.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base of the shared pages: [inflateView] makes the view, [bindEvents] wires it once it exists, and the page's
 * title (the string [getTitleId]) and back button go to the host's action bar.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getTitleId(): Int

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun bindEvents()

    open fun shouldShowBackButton(): Boolean = false

    open fun shouldShowTitle(): Boolean = false

    /**
     * container is only passed on. The subclass decides whether to attach, and its view is
     * returned as is.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.let { bar ->
            bar.setDisplayHomeAsUpEnabled(shouldShowBackButton())
            // When the title is not asked for, the bar keeps whatever title it had.
            if (shouldShowTitle()) bar.title = getString(getTitleId())
        }
        // Runs last, so the view and action bar are set before handlers are wired.
        bindEvents()
    }

    fun toast(message: String) {
        // requireContext throws if the fragment is not attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun finishActivity() {
        activity?.finish()
    }
}

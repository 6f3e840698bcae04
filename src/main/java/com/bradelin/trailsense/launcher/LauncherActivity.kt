/*
 * Launch screen that waits for consent and ad setup before opening MainActivity, then finishes
 * itself. Consent LiveData from LauncherViewModel either starts ad-config inspection or marks
 * navigation as pending. The ad-config observer then either hands the root view to AdViewModel or
 * navigates at once, and a loaded-ad flag also navigates. The lifecycle callbacks share
 * navigationPending: onPause clears it, onStop sets it for the CSJ platform, and onResume
 * navigates when it is set.
 */
package com.bradelin.trailsense.launcher

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.internal.EdgeToEdgeUtils
import com.bradelin.trailsense.databinding.ActivityLauncherBinding
import com.bradelin.trailsense.main.MainActivity
import com.bradelin.trailsense.main.TrailSenseApplication
import com.bradelin.trailsense.main.isTablet
import app.model.platform
import com.belvinex.ad.core.enums.AdPlatform
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.LauncherViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class LauncherActivity : Hilt_LauncherActivity() {
    private val launcherViewModel: LauncherViewModel by viewModels()
    private val adViewModel: AdViewModel by viewModels()
    /**
     * Read only by onResume. For example, pause sets it false, onStop sets it true under CSJ, and
     * the next onResume opens MainActivity.
     */
    private var navigationPending = false
    lateinit var randomMark: String
    /**
     * Inflated on first access in setContentView, so binding.rootView later refers to the same
     * displayed views.
     */
    private val binding by lazy {
        ActivityLauncherBinding.inflate(layoutInflater)
    }
    /**
     * Taken from the latest ad config and checked in onStop.
     */
    private var adPlatform: AdPlatform? = null
    private val app get() = application as TrailSenseApplication

    companion object {
        const val INITIAL_STATE = 0
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EdgeToEdgeUtils.applyEdgeToEdge(window, true)
        EdgeToEdgeUtils.setLightStatusBar(window, false)

        // A null value is ignored. True begins the ad-config check, and false queues navigation
        // without ads.
        launcherViewModel.agreed.observe(this) {
            it?.let {
                if (it) {
                    adViewModel.inspectAdConfig(mainActivity = false)
                } else {
                    navigationPending = true
                }
            }
        }
        launcherViewModel.privacyAgreed.observe(this) { agreed ->
            agreed ?: return@observe
            if (agreed) {
                // Only tablets get user-controlled rotation. Other devices keep the current
                // requested orientation.
                if (application.isTablet) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                }
                app.initializeScreenAdaptation()

                adViewModel.notifyAdPrivacyAgreed()
                navigationPending = true
            } else {
                launcherViewModel.saveAgreement(false)
                // A declined consent is stored before the sheet is shown. A non-null result
                // finishes the activity, while OK passes null, so the activity stays open.
                showUserAgreementOpt(
                    requestedOrientation,
                    LauncherDialogFragment.ENTRANCE,
                    null,
                ) { resId ->
                    resId?.let { finish() }
                }
            }
        }

        // A null config requests a load and also navigates immediately. A non-null config passes
        // the root view on and leaves navigation to the loaded-ad flag.
        adViewModel.adConfigLive.observe(this) { adConfig ->
            adConfig ?: adViewModel.loadAdConfig(mainActivity = false)
            adPlatform = adConfig?.platform
            adConfig?.let {
                adViewModel.notifyAdConfigObtained(binding.rootView)
            } ?: navigateToMain()
        }
        adViewModel.adLoadedFlagLive.observe(this) { adLoadedFlag ->
            if (adLoadedFlag) {
                navigateToMain()
            }
        }

        randomMark = app.randomMark
        binding.textMark.text = randomMark
        // Enabled with an empty handler, so back presses are consumed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }

    // Home and back keys are swallowed while the launcher is showing
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        navigationPending = false
    }

    override fun onResume() {
        super.onResume()
        if (navigationPending) {
            if (navigationPending) {
                navigateToMain()
            } else {
                navigationPending = true
            }
        }
        // Stays true while resumed. It matters only after onPause clears it and onStop re-sets it.
        navigationPending = true
    }

    override fun onStop() {
        super.onStop()
        if (adPlatform == AdPlatform.CSJ) {
            navigationPending = true
        }
    }

    /**
     * Finishing removes the launcher from the back stack. Several observers and onResume may call
     * this.
     */
    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Shows the agreement sheet: OK stores the consent, Exit ends the app.
     */
    private fun showUserAgreementOpt(orientation: Int, entrance: Int, args: Bundle?, onResult: (Int?) -> Unit) {
        // The sheet cannot be dismissed by cancelling, so the user must respond. OK records
        // agreement through clickAgreePrivacy, which can drive privacyAgreed again.
        PrivacyPolicyBottomDialog(this).apply {
            setCancelable(false)
            setClickListener(object : PrivacyPolicyBottomDialog.OnDialogClickListener {
                override fun onDialogOKClick() {
                    launcherViewModel.clickAgreePrivacy()
                    onResult(null)
                }
            })
        }.show()
    }
}

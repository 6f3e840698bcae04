/*
 * Sets the main screen's content, then starts the app-source check. It then subscribes to two ad
 * view model events, one that shows an interstitial and one that shows a reward video. Last, it
 * asks the ad view model to inspect the ad config for the main activity.
 */
package com.bradelin.trailsense.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.AppVerifierViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main screen; its root view is a [ColorFilterConstraintLayout]. It runs the app-source check and the
 * automatic ads.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    private val appVerifierViewModel: AppVerifierViewModel by viewModels()
    private val adViewModel: AdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ColorFilterConstraintLayout(this, null))
        appVerifierViewModel.startAppVerifier(this)
        // Null emissions are skipped; a non-null platform list is passed on to showInterstitial.
        adViewModel.priorityEvent.observe(this) { platforms -> platforms?.let { adViewModel.showInterstitial(this, it) } }
        adViewModel.rewardPriorityEvent.observe(this) { platforms -> platforms?.let { adViewModel.showRewardVideo(this, it) } }
        adViewModel.inspectAdConfig(mainActivity = true)
    }
}

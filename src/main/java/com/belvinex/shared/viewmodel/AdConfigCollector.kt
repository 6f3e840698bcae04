package com.belvinex.shared.viewmodel

import app.model.AppConfigModel
import app.result.Result2
import appconfig.AppConfigHolder
import kotlinx.coroutines.flow.FlowCollector
import member.MemberHolder
import resultutil.ResultUtils

/**
 * Takes the server's app config: keeps its ad config and member info (stored and in memory) and hands the ad
 * config, or null when there is none, to the launcher.
 */
class AdConfigCollector(private val viewModel: AdViewModel) : FlowCollector<Result2<Any?>> {
    override suspend fun emit(value: Result2<Any?>) {
        val config = ResultUtils.dataOf(value) as AppConfigModel?
        config?.adConfig?.let {
            // Stored only when present, so a missing ad config leaves the previous one in memory
            // and in storage.
            AppConfigHolder.adConfig = it
            viewModel.saveAdConfig(it)
        }
        config?.memberInfo?.let {
            MemberHolder.memberInfo = it
            viewModel.saveMemberInfo(it)
        }
        // Set last, after the holder and storage are updated. Null tells the launcher there is no
        // ad config.
        viewModel.adConfigLive.value = config?.adConfig
    }
}

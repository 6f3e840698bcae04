package com.belvinex.shared.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import android.widget.FrameLayout
import app.ads.AdManager
import app.model.platform
import java.util.UUID
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appconfig.AppConfigHolder
import app.dispatch.FlowEmitter
import callback.EcpmCollector
import com.belvinex.ad.core.AdLocation
import com.belvinex.ad.core.enums.AdType
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.livedata.SingleLiveEvent
import config.ConfigUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import member.MemberHolder
import app.model.AdConfigModel
import app.model.AdEcpmModel
import app.model.AdPriorityRequestModel
import app.model.MemberInfoModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import storage.PreferenceStorage
import report.AdStatusReportModel
import usecase.AdUseCase

/**
 * Handles ad status and eCPM reports, stores ad config and member info, and schedules automatic ad
 * loads.
 */
@HiltViewModel
class AdViewModel @Inject constructor(
    application: Application,
    private val adStatusRepository: AdUseCase,
    private val ecpmRepository: AdUseCase,
    private val adConfigRepository: ConfigUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val adLoadRepository: AdUseCase,
) : BaseViewModel(application) {
    private val _adLoadedFlagLive = MutableLiveData(false)
    val adLoadedFlagLive = _adLoadedFlagLive
    private val _adConfigLive = MutableLiveData<AdConfigModel?>()
    val adConfigLive = _adConfigLive
    private val _adEventLive = SingleLiveEvent<Any?>()
    val adEventLive = _adEventLive
    private val _adMessageEventLive = SingleLiveEvent<Any?>()
    val adMessageEventLive = _adMessageEventLive
    /** The ad platform order for interstitials, and for reward videos, as the server last gave it. */
    val priorityEvent = MutableLiveData<List<String>?>()
    val rewardPriorityEvent = MutableLiveData<List<String>?>()
    /**
     * isAdLoading and isAutoLoadWaiting are plain fields read and written inside viewModelScope
     * coroutines, so they rely on those coroutines sharing one dispatcher.
     */
    private var isAdLoading = false
    private var isAutoLoadWaiting = false

    fun reportAdStatus(
        adType: AdType,
        adStatus: AdStatus,
        adValue: Int?,
        adSource: String?,
        adUnit: String?,
        requestId: String?,
        adPlatform: String,
    ) {
        // Fire-and-forget report: a null adValue is sent as 0.
        viewModelScope.launch {
            val adStatusReportModel = AdStatusReportModel(
                adType.value,
                adStatus.value,
                adValue ?: 0,
                adSource,
                adUnit,
                requestId,
                adPlatform
            )
            adStatusRepository.execute(adStatusReportModel).collect(FlowEmitter(adStatus, 0))
        }
    }

    fun reportAdStatusByNet(
        adType: AdType,
        adStatus: AdStatus,
        adUnit: String?,
        requestId: String?,
        adNet: String,
    ) {
        // Network-only reports always carry value 0 and no source.
        reportAdStatus(adType, adStatus, 0, null, adUnit, requestId, adNet)
    }

    fun addEcpmReport(
        ecpm: String?,
        adUnitId: String?,
        adId: String?,
        adPlatformName: String?,
        requestId: String?,
        extra: String?,
    ) {
        // eCPM reports need both an ad id and a platform name; otherwise nothing is sent.
        if (adId.isNullOrEmpty() || adPlatformName.isNullOrEmpty()) {
            Log.d("TAds", "ecpm report ecpm=null or requestId=null")
            return
        }
        viewModelScope.launch {
            val adEcpmModel = AdEcpmModel(sdkName = adPlatformName, slotId = adUnitId, ecpm = ecpm, requestId = requestId, ritType = extra, adRequestId = adId)
            ecpmRepository.execute(adEcpmModel).collect(EcpmCollector)
        }
    }

    /**
     * The OAID is stored only when non-null, but the config fetch always runs, and the two
     * launches are not ordered relative to each other.
     */
    fun saveOaid(oaid: String?) {
        oaid?.let {
            viewModelScope.launch {
                preferenceStorage.setOaid(oaid)
            }
        }
        viewModelScope.launch {
            adConfigRepository.execute(Unit).collect(AdConfigCollector(this@AdViewModel))
        }
    }

    /**
     * Only grows when a retry is requested; nothing here resets it.
     */
    private var retryIndex = 0
    fun scheduleAutoLoadAd(
        shouldRetry: Boolean,
    ) {
        // A missing or disabled ad config, or a VIP member, stops scheduling.
        if (AppConfigHolder.adConfig?.isEnable != true) {
            return
        }
        val memberInfo = MemberHolder.memberInfo
        if (memberInfo?.isMember == true) {
            return
        }
        val adControl = AppConfigHolder.adConfig?.adControl
        if (adControl != null && adControl.autoEnable) {
            if (shouldRetry) {
                ++retryIndex
            }
            val autoInterval = adControl.autoInterval
            // Use the interval for the current retry step, falling back to the last one configured
            val interval = if (autoInterval.isNullOrEmpty()) {
                600_000L
            } else {
                // Example: with intervals [30000, 60000] and retryIndex 5, the wait is 60000 ms; a
                // null or empty list waits 600000 ms.
                (if (retryIndex < autoInterval.size) autoInterval[retryIndex] else autoInterval.last()).toLong()
            }
            viewModelScope.launch {
                // A zero or negative interval loads at once and skips the waiting guard.
                if (interval > 0L) {
                    // Only one delay is pending at a time; a call made during the wait is dropped,
                    // though a retry request has already advanced retryIndex.
                    if (isAutoLoadWaiting) {
                        Log.d("TAds", "auto ad waiting return")
                        return@launch
                    }
                    isAutoLoadWaiting = true
                    delay(interval)
                    isAutoLoadWaiting = false
                }
                // Checked after the delay, so a load started meanwhile suppresses this one.
                if (isAdLoading) {
                    Log.d("TAds", "auto ad loading return")
                    return@launch
                }
                val adPriorityRequestModel = AdPriorityRequestModel(AdLocation.current)
                adLoadRepository.execute(adPriorityRequestModel).collect(FlowEmitter(this@AdViewModel, 1))
            }
        }
    }

    fun saveAdConfig(adConfigModel: AdConfigModel) {
        viewModelScope.launch {
            // Stored as a JSON string.
            preferenceStorage.setAdConfig(Json.encodeToString(AdConfigModel.serializer(), adConfigModel))
        }
    }

    fun saveMemberInfo(memberInfoModel: MemberInfoModel) {
        viewModelScope.launch {
            preferenceStorage.setMemberInfo(
                Json.encodeToString(MemberInfoModel.serializer(), memberInfoModel)
            )
        }
    }

    /**
     * After consent: asks the server for the app config (see [saveOaid]); there is no OAID source here.
     */
    fun notifyAdPrivacyAgreed() = saveOaid(null)

    /**
     * Keeps the last stored app config in memory when none is there yet; on the main screen the automatic ads
     * start then.
     */
    fun inspectAdConfig(mainActivity: Boolean) {
        if (AppConfigHolder.adConfig == null) {
            loadAdConfig(mainActivity)
        } else if (mainActivity) {
            scheduleAutoLoadAd(false)
        }
    }

    /**
     * Reads the stored ad config and member info into memory; on the main screen the automatic ads start then.
     */
    fun loadAdConfig(mainActivity: Boolean) {
        viewModelScope.launch {
            preferenceStorage.loadAdConfig()?.takeIf { it.isNotEmpty() }?.let {
                AppConfigHolder.adConfig = Json.decodeFromString(AdConfigModel.serializer(), it)
            }
            preferenceStorage.loadMemberInfo()?.takeIf { it.isNotEmpty() }?.let {
                MemberHolder.memberInfo = Json.decodeFromString(MemberInfoModel.serializer(), it)
            }
            if (mainActivity) {
                scheduleAutoLoadAd(false)
            }
        }
    }

    /**
     * The launcher has an ad config: the splash of its platform is shown in [container], and the launcher may go
     * on when it closes, when it fails, or at once when there is none to show.
     */
    fun notifyAdConfigObtained(container: FrameLayout) {
        val config = adConfigLive.value
        val platform = config?.platform
        val done = { _adLoadedFlagLive.value = true }
        if (config == null || platform == null) {
            done()
            return
        }
        AdManager(getApplication(), config)
            .showSplash(platform, container, UUID.randomUUID().toString(), AdReporter(this, AdType.SPLASH, done), done)
    }

    /**
     * Shows an interstitial over [activity] from the first ready network of [platforms].
     */
    fun showInterstitial(activity: Activity, platforms: List<String>) = showAd(activity, platforms, AdType.INTERSTITIAL)

    /**
     * Shows a reward video over [activity] from the first ready network of [platforms].
     */
    fun showRewardVideo(activity: Activity, platforms: List<String>) = showAd(activity, platforms, AdType.REWARD_VIDEO)

    /**
     * One automatic ad at a time: the next one is scheduled when it closes, or at the next retry step when none
     * could be shown.
     */
    private fun showAd(activity: Activity, platforms: List<String>, type: AdType) {
        val config = AppConfigHolder.adConfig ?: return
        if (isAdLoading) return
        isAdLoading = true
        val reporter = AdReporter(this, type) {
            isAdLoading = false
            scheduleAutoLoadAd(false)
        }
        AdManager(getApplication(), config).showAd(activity, platforms, type, UUID.randomUUID().toString(), reporter) {
            isAdLoading = false
            scheduleAutoLoadAd(true)
        }
    }
}

/*
 * Decides at startup which privacy state the launcher shows. The init block asks PrivacyRepository
 * once and sets either privacyAgreed to true, or agreed to true and privacyAgreed to false.
 * clickAgreePrivacy clears agreed, stores consent through AgreePrivacyActionUseCase, then sets
 * privacyAgreed. Each flag is held both as a private StateFlow and as LiveData for observers.
 */
package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belvinex.shared.domain.prefs.AgreePrivacyActionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import privacy.PrivacyRepository
import result.dataOrNull

@HiltViewModel
class LauncherViewModel @Inject constructor(
    application: Application,
    private val prefsRepository: AgreePrivacyActionUseCase,
    private val privacyRepository: PrivacyRepository,
) : BaseViewModel(application) {

    private val agreedState = MutableStateFlow(false)
    private val privacyAgreedState = MutableStateFlow(false)

    private val _agreed: MutableLiveData<Boolean> = MutableLiveData()
    val agreed: MutableLiveData<Boolean> = _agreed

    private val _privacyAgreed: MutableLiveData<Boolean> = MutableLiveData()
    val privacyAgreed: MutableLiveData<Boolean> = _privacyAgreed

    init {
        viewModelScope.launch {
            // A failed lookup, null data or false all take the else branch, because only an exact
            // true counts as already agreed.
            if (privacyRepository(Unit).dataOrNull() == true) {
                privacyAgreedState.value = true
                _privacyAgreed.postValue(true)
            } else {
                agreedState.value = true
                _agreed.postValue(true)
                _privacyAgreed.postValue(false)
            }
        }
    }

    fun clickAgreePrivacy() {
        // agreed turns false at once, before the write starts, while privacyAgreed turns true only
        // after execute returns; if the write never finishes, both stay false.
        agreedState.value = false
        _agreed.postValue(false)
        viewModelScope.launch {
            prefsRepository.execute(true)
            privacyAgreedState.value = true
            _privacyAgreed.postValue(true)
        }
    }

    /**
     * Stores the user's choice without changing what the launcher shows.
     */
    fun saveAgreement(agree: Boolean) {
        viewModelScope.launch {
            prefsRepository.execute(agree)
        }
    }
}

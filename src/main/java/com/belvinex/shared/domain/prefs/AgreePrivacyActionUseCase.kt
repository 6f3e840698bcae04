package com.belvinex.shared.domain.prefs

import com.belvinex.shared.data.prefs.DataStorePreferenceStorage
import com.belvinex.shared.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.PreferenceStorage

class AgreePrivacyActionUseCase(
    val preferenceStorage: PreferenceStorage,
    ioDispatcher: CoroutineDispatcher
) :
    UseCase<Boolean, Unit>(ioDispatcher) {
    /**
     * Needs a DataStorePreferenceStorage instance; any other PreferenceStorage throws
     * ClassCastException, which invoke reports as an ErrorResult.
     */
    override suspend fun execute(parameters: Boolean) {
        (preferenceStorage as DataStorePreferenceStorage).agreePrivacy(parameters)
    }

    override fun buildFlow(parameters: Boolean): Flow<Unit> = flow { emit(execute(parameters)) }
}

/*
 * Saves the user's privacy-agreement choice through PreferenceStorage on the injected dispatcher,
 * either as a one-shot call returning Result2 or as a flow that emits Unit once.
 */
package com.belvinex.shared.domain.prefs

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
    override suspend fun execute(parameters: Boolean) {
        preferenceStorage.agreePrivacy(parameters)
    }

    override fun buildFlow(parameters: Boolean): Flow<Unit> = flow { emit(execute(parameters)) }
}

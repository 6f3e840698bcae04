package privacy

import com.belvinex.shared.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.PreferenceStorage

/**
 * Reads whether the user has agreed to the agreement and privacy policy.
 */
class PrivacyRepository(
    private val preferenceStorage: PreferenceStorage,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Boolean>(ioDispatcher) {
    /**
     * If the read throws, invoking the use case yields an Error whose data is null, which callers
     * count as not agreed.
     */
    override suspend fun execute(parameters: Unit): Boolean = preferenceStorage.loadAgreePrivacy()

    override fun buildFlow(parameters: Unit): Flow<Boolean> = flow { emit(execute(parameters)) }
}

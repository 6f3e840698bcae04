package config

import app.result.Result2
import com.belvinex.shared.data.source.remote.RemoteDataSource
import com.belvinex.shared.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Asks the server for one piece of the app's configuration; [request] names the call (the app config, or the
 * app-source answer).
 */
class ConfigUseCase(
    private val dataSource: RemoteDataSource,
    ioDispatcher: CoroutineDispatcher,
    private val request: RemoteDataSource.() -> Flow<Result2<Any?>>,
) : UseCase<Unit, Flow<Result2<Any?>>>(ioDispatcher) {
    /**
     * The request runs with the data source as receiver, so one class serves every config call.
     */
    override suspend fun execute(parameters: Unit): Flow<Result2<Any?>> = dataSource.request()

    /**
     * The outer flow emits the inner flow once; callers collect both levels to reach a result.
     */
    override fun buildFlow(parameters: Unit): Flow<Flow<Result2<Any?>>> = flow { emit(execute(parameters)) }
}

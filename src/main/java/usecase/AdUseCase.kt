package usecase

import app.model.AdEcpmModel
import app.model.AdPriorityRequestModel
import app.result.Result2
import com.belvinex.shared.data.source.remote.RemoteDataSource
import com.belvinex.shared.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import report.AdStatusReportModel

/**
 * Sends an ad request to the server, chosen by what it is given: an ad event report, an eCPM report, or an ad
 * priority request.
 */
class AdUseCase(
    private val dataSource: RemoteDataSource,
    ioDispatcher: CoroutineDispatcher,
) : UseCase<Any, Flow<Result2<Any?>>>(ioDispatcher) {
    /**
     * Dispatch is by the parameter's runtime type; anything else throws IllegalArgumentException
     * naming the parameter.
     */
    override suspend fun execute(parameters: Any): Flow<Result2<Any?>> = when (parameters) {
        is AdStatusReportModel -> dataSource.adReport(parameters)
        is AdEcpmModel -> dataSource.addAdEcpmReport(parameters)
        is AdPriorityRequestModel -> dataSource.getAdPrioritySort(parameters)
        else -> throw IllegalArgumentException("no ad request for $parameters")
    }

    /**
     * The outer flow emits the request's flow once; execute runs only when it is collected.
     */
    override fun buildFlow(parameters: Any): Flow<Flow<Result2<Any?>>> = flow { emit(execute(parameters)) }
}

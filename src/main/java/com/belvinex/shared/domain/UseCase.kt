package com.belvinex.shared.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.result.Error
import app.result.ErrorResult
import app.result.Result2
import result.SuccessResult

/**
 * Base use case whose work runs on the given dispatcher.
 */
abstract class UseCase<in P, out R>(val dispatcher: CoroutineDispatcher) {
    /**
     * Executes the use case asynchronously and returns a [Result2].
     *
     * @param parameters the input parameters to run the use case with
     * @return the result of the use case wrapped in [Result2]
     */
    suspend operator fun invoke(parameters: P): Result2<R> {
        // Any other Exception thrown by execute becomes the same fixed ErrorResult with code 80005;
        // the caught exception is not included in the result. A cancellation goes on to the caller.
        return try {
            // Moving all use case's executions to the injected dispatcher
            withContext(dispatcher) {
                SuccessResult(execute(parameters))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // If an exception is thrown, catch and return a ErrorResult.
            Error(ErrorResult(80005, "执行失败"))
        }
    }

    /**
     * Upstream errors end the flow quietly, so collectors see completion, not an exception;
     * buildFlow itself runs on dispatcher.
     */
    fun invokeAsFlow(
        parameters: P
    ): Flow<R> {
        return buildFlow(parameters)
            .catch { }
            .flowOn(dispatcher)
    }

    /**
     * Override this to set the code to be executed.
     */
    @Throws(RuntimeException::class)
    abstract suspend fun execute(parameters: P): R

    /**
     * Collected upstream of flowOn, so its code runs on dispatcher.
     */
    abstract fun buildFlow(
        parameters: P
    ): Flow<R>
}

package com.belvinex.shared.data.source

import app.model.BaseModel
import app.result.Error
import app.result.ErrorResult
import app.result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.SuccessResult

/**
 * Turns one server call into a flow of a single [Result2]: the data for code 200, else the server's code and
 * message, or [NETWORK_ERROR] with no message when the call itself fails.
 */
abstract class BaseDataSource {
    fun <T> requestCall(call: suspend () -> BaseModel<T>): Flow<Result2<T?>> = flow {
        val result = try {
            val response = call()
            // data may be null even with code 200, because only the code decides success.
            if (response.code == SUCCESS) SuccessResult(response.data) else Error(ErrorResult(response.code, response.message))
        } catch (e: Exception) {
            Error(ErrorResult(NETWORK_ERROR, ""))
        }
        // Emitted outside the try, so an exception in the collector is not turned into
        // NETWORK_ERROR.
        emit(result)
    }

    companion object {
        const val SUCCESS = 200
        const val NETWORK_ERROR = -1
    }
}

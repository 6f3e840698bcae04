/*
 * Reads a Result2 by type: SuccessResult means success, and an Error yields its ErrorResult.
 */
package resultutil

import app.result.Error
import app.result.ErrorResult
import app.result.Result2
import result.SuccessResult
import result.dataOrNull

/**
 * Reads a [Result2] that a server call emitted.
 */
object ResultUtils {
    fun isSuccess(result: Result2<*>): Boolean = result is SuccessResult<*>

    fun dataOf(result: Result2<*>): Any? = result.dataOrNull()

    /**
     * Results that are not Error give null.
     */
    fun errorOf(result: Result2<*>): ErrorResult? = (result as? Error)?.error
}

package result

import app.result.Result2

/**
 * The success case of [Result2], carrying its data.
 */
data class SuccessResult<out T>(val data: T) : Result2<T>()

/**
 * The data of a success, or null for an error.
 */
fun <T> Result2<T>.dataOrNull(): T? = (this as? SuccessResult<T>)?.data

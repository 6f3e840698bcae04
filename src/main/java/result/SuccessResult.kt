package result

import app.result.Result2
import com.belvinex.shared.data.model.Status

/**
 * The success case of [Result2], carrying its data.
 */
data class SuccessResult<out T>(override val data: T) : Result2<T>() {
    /**
     * Fixed to SUCCESS, so status and the class always agree.
     */
    override val status: Status
        get() = Status.SUCCESS
}

/**
 * The data of a success, or null for an error.
 */
fun <T> Result2<T>.dataOrNull(): T? = data

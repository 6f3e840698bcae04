package app.result

import com.belvinex.shared.data.model.Status

/**
 * Outcome of a use case or a server call: [result.SuccessResult] with its data, or [Error]. Read as
 * `{status, data, message}`: the message is the server's, and none when the call itself failed.
 */
abstract class Result2<out R>(val message: String? = null) {
    /**
     * Failed unless a subclass overrides it.
     */
    open val status: Status
        get() = Status.FAILED
    /**
     * Null unless a subclass supplies data.
     */
    open val data: R?
        get() = null
}

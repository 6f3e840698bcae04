/*
 * Pairs a numeric error code with its message text.
 */
package app.result

data class ErrorResult(
        val code: Int,
        val message: String
)

/*
 * Failed Result2 holding an ErrorResult; an empty message is passed to Result2 as null.
 */
package app.result

data class Error(
        val error: ErrorResult
) : Result2<Nothing>(error.message.ifEmpty { null })

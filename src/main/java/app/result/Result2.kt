package app.result

/**
 * Outcome of a use case or a server call: [result.SuccessResult] with its data, or [Error].
 */
abstract class Result2<out R>

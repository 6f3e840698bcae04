package functions

/**
 * A callback with no arguments, such as what an ad loader runs when its ad fails.
 */
interface NoArgFunction : () -> Unit

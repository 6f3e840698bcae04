package callbacks

import functions.NoArgFunction

/**
 * A [NoArgFunction] that runs [action]; without one it does nothing, the default of a loader before its first load.
 */
class SimpleCallback @JvmOverloads constructor(private val action: () -> Unit = {}) : NoArgFunction {
    // Runs action on every call; nothing stops it running twice.
    override fun invoke() = action()
}

package callbacks

import functions.NoArgFunction

/**
 * A [NoArgFunction] that runs [action]; [kind] names the use (14: nothing to do, the default of a loader before
 * its first load).
 */
class SimpleCallback @JvmOverloads constructor(val kind: Int, private val action: () -> Unit = {}) : NoArgFunction {
    override fun invoke() = action()
}

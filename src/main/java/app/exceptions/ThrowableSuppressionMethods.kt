/*
 * Looks up Throwable's public addSuppressed method by reflection once, when the companion is first
 * initialized, and exposes it as a static field that stays null if no match is found.
 */
package app.exceptions

import java.lang.reflect.Method

internal abstract class ThrowableSuppressionMethods {
    companion object {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            var addSuppressed: Method? = null
            var getSuppressed: Method? = null
            val throwableMethods: Array<Method> = Throwable::class.java.getMethods()
            for (m in throwableMethods) {
                // Only the overload with exactly one Throwable parameter qualifies, and the null
                // check keeps the first match.
                if (addSuppressed == null && m.getName().equals("addSuppressed") && m.getParameterTypes().size == 1 && m.getParameterTypes().get(0) == Throwable::class.java) {
                    addSuppressed = m
                }
                if (getSuppressed == null && m.getName().equals("getSuppressed")) {
                    getSuppressed = m
                }
            }
            addSuppressedMethod = addSuppressed
        }
    }
}

/*
 * Property accessor that can be invoked as a two-argument Kotlin function.
 */
package reflection;

import kotlin.jvm.functions.Function2;

public interface PropertySetter extends PropertyAccessor, Function2 {
}

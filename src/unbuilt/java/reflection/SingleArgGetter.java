/*
 * Function member usable as a one-argument Kotlin function, returned as a property's getter.
 */
package reflection;

import kotlin.jvm.functions.Function1;

public interface SingleArgGetter extends ExtendedFunction, Function1 {
}

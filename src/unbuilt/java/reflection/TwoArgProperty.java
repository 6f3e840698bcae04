/*
 * Property member that can be invoked as a two-argument Kotlin function.
 */
package reflection;

import kotlin.jvm.functions.Function2;

public interface TwoArgProperty extends PropertyMember, Function2 {
    @Override
    Object call(Object... args);
}

/*
 * Property read with no arguments through get, and also usable as a Kotlin Function0.
 */
package reflection;

import kotlin.jvm.functions.Function0;

public interface NoArgProperty extends PropertyMember, Function0 {
    @Override
    Object call(Object... args);

    Object get();
}

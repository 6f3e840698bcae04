/*
 * Property read with one argument, which exposes the value, the property's delegate for that
 * argument, and a one-argument getter.
 */
package reflection;

import kotlin.jvm.functions.Function1;

public interface SingleArgProperty extends PropertyMember, Function1 {
    @Override
    Object call(Object... args);

    Object get(Object value);

    Object getDelegate(Object value);

    SingleArgGetter getGetter();
}

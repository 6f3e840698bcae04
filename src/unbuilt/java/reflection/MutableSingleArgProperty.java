/*
 * Single-argument property that can also be written, exposing its setter accessor.
 */
package reflection;

public interface MutableSingleArgProperty extends SingleArgProperty, PropertyInvoker {
    @Override
    Object call(Object... args);

    PropertySetter getSetter();
}

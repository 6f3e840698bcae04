/*
 * No-argument property that can also be written through set.
 */
package reflection;

public interface SettableProperty extends NoArgProperty, PropertyInvoker {
    @Override
    Object call(Object... args);

    void set(Object value);
}

/*
 * Property member that only re-declares the variable-argument call.
 */
package reflection;

public interface PropertyInvoker extends PropertyMember {
    @Override
    Object call(Object... args);
}

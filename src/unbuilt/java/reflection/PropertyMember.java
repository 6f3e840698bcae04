/*
 * Callable member describing a property, with const and lateinit flags.
 */
package reflection;

public interface PropertyMember extends CallableMember {
    @Override
    Object call(Object... args);

    boolean isConst();

    boolean isLateinit();
}

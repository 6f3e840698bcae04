/*
 * Callable member that is also a Kotlin Function, exposing the modifier flags external, infix,
 * inline, operator and suspend.
 */
package reflection;

import kotlin.Function;

public interface FunctionMember extends CallableMember, Function {
    @Override
    Object call(Object... args);

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}

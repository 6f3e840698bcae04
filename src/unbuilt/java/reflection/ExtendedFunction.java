/*
 * Marker interface adding nothing beyond FunctionMember.
 */
package reflection;

public interface ExtendedFunction extends FunctionMember {
}

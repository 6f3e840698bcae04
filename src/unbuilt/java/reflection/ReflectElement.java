/*
 * Combines the member-container and annotated-element contracts without adding members.
 */
package reflection;

public interface ReflectElement extends MemberContainer, AnnotatedElement {
}

/*
 * Marker interface adding nothing beyond AnnotatedElement.
 */
package reflection;

public interface Annotatable extends AnnotatedElement {
}

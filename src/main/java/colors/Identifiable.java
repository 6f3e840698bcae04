/*
 * Declares one method, getId, which implementers use to return a long.
 */
package colors;

public interface Identifiable {
    public abstract long getId();
}

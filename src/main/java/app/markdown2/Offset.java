/*
 * Immutable holder that wraps a single int offset.
 */
package app.markdown2;

public final class Offset {
    public final int offset;

    public Offset(int offset) {
        this.offset = offset;
    }
}

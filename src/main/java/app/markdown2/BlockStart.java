/*
 * Immutable result made of an index, an end offset and an indented flag. The forIndex factory
 * fills in only the index.
 */
package app.markdown2;

public final class BlockStart {
    public final int index;
    public final int endOffset;
    public final boolean indented;

    public BlockStart(int index, int endOffset, boolean indented) {
        this.index = index;
        this.endOffset = endOffset;
        this.indented = indented;
    }

    public static BlockStart forIndex(int index) {
        // An end offset of -1 and indented false mark a start that carries only an index.
        return new BlockStart(index, -1, false);
    }
}

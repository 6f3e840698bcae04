/*
 * A parse-tree node that links a TextNode, its position and an isLast flag to a parent node and a
 * ParseContainer. Only active and closed can change, and they start as true and false.
 */
package app.markdown2;

import app.request.TextNode;

public final class ParseNode {
    public final ParseNode parent;
    public final TextNode text;
    public final int position;
    public final boolean isLast;
    public boolean active = true;
    public boolean closed = false;
    public final ParseContainer container;

    public ParseNode(TextNode text, int position, ParseNode parent, ParseContainer container, boolean isLast) {
        this.text = text;
        this.position = position;
        this.isLast = isLast;
        this.parent = parent;
        this.container = container;
    }
}

package app.text.layout;

import delimiters.DelimiterProcessor;

import nodes.Emphasis;
import nodes.Node;
import nodes.StrongEmphasis;
import nodes.Text;

import parser.Delimiter;

/**
 * Delimiter processor for a single character: the nodes between an opening and a closing text
 * node are wrapped in an {@link Emphasis} (one delimiter used) or a {@link StrongEmphasis} node,
 * which is then inserted right after the opener.
 */
public final class LineBreakRule implements DelimiterProcessor {
    public final char symbol;

    public LineBreakRule(char symbol) {
        this.symbol = symbol;
    }

    @Override
    public int getDelimiterUse(Delimiter lineInfo, Delimiter prevInfo) {
        // Rule of three: if either side can both open and close, the combined run lengths must not
        // be a multiple of three unless both are.
        if (lineInfo.canClose || prevInfo.canOpen) {
            // Example: original lengths 1 and 2 sum to 3 and 1 % 3 is not 0, so no match.
            int desc = prevInfo.originalLength % 3;
            if (desc != 0 && (lineInfo.originalLength + prevInfo.originalLength) % 3 == 0) return 0;
        }
        // Strong emphasis only when both runs still hold at least two delimiters.
        return (lineInfo.length >= 2 && prevInfo.length >= 2) ? 2 : 1;
    }

    @Override
    public char getOpeningCharacter() {
        return symbol;
    }

    @Override
    public int getMinLength() {
        return 1;
    }

    @Override
    public void process(
            Text opener,
            Text closer,
            int delimiterUse
    ) {
        // The result is discarded, so this call has no effect.
        String.valueOf(symbol);
        Node node = delimiterUse == 1 ? new Emphasis() : new StrongEmphasis();

        // Move every sibling strictly between opener and closer into the new node; next is read
        // before appendChild relinks the node.
        Node value = opener.next;
        while (value != null && value != closer) {
            Node next = value.next;
            node.appendChild(value);
            value = next;
        }

        // Detach the wrapper before splicing it in by hand, so no stale links remain.
        node.unlink();

        // Insert the new node directly after the opener.
        node.next = opener.next;
        if (node.next != null) {
            node.next.prev = node;
        }
        node.prev = opener;
        opener.next = node;
        node.parent = opener.parent;

        // With no following sibling the wrapper becomes the parent's last child, keeping the
        // parent's child list consistent.
        if (node.next == null) {
            node.parent.lastChild = node;
        }
    }

    @Override
    public char getClosingCharacter() {
        return symbol;
    }
}

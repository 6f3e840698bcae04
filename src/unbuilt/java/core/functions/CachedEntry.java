/*
 * Holds a ToolListItem together with an int order, both fixed at construction.
 */
package core.functions;

import app.toolitems.ToolListItem;

public final class CachedEntry {
    public final ToolListItem target;
    public final int order;

    public CachedEntry(
        ToolListItem target,
        int order
    ) {
        this.target = target;
        this.order = order;
    }
}

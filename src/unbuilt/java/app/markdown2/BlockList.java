/*
 * Groups a fixed array of parsers with open and close indices and a matched flag. Both indices
 * stay at -1 until set.
 */
package app.markdown2;

import request.RequestHandler;

public final class BlockList {
    public final RequestHandler[] parsers;
    public int openIndex = -1;
    public int closeIndex = -1;
    public boolean matched = false;

    public BlockList(RequestHandler ... parsers) {
        this.parsers = parsers;
    }
}

/*
 * Recognizes a block-quote '>' marker at the line's first non-space position and reports the
 * offset where the content after it begins. createResponse returns null when isMarkerAt rejects
 * the position.
 */
package app.markdown2;

import request.RequestHandler;
import app.request.QuoteRequest;
import app.request.Request;

public final class BlockQuoteParser extends RequestHandler {
    public final QuoteRequest scanner = new QuoteRequest();

    @Override
    public final Request createRequest() {
        return scanner;
    }

    @Override
    public final BlockStart createResponse(RequestParams params) {
        int index = params.nextNonSpace;
        if (BlockQuoteParser.isMarkerAt(params, index)) {
            // Content starts one column past the marker, and one following space or tab is also
            // consumed. For example, with column 0 and indent 2, "  > a" gives 0 + 2 + 1 + 1 = 4.
            int offset = params.column + params.indent + 1;
            CharSequence text = params.line;
            if (index + 1 < text.length()) {
                char next = text.charAt(index + 1);
                if (next == '\t' || next == ' ') {
                    offset++;
                }
            }
            return new BlockStart(-1, offset, false);
        }
        return null;
    }

    public static boolean isMarkerAt(RequestParams params, int index) {
        CharSequence text = params.line;
        // An indent of four or more rules out a marker. The length check keeps charAt in range
        // when the line ends at the index.
        return params.indent < 4 && index < text.length() && text.charAt(index) == '>';
    }
}

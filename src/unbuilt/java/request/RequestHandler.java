package request;

import app.markdown2.BlockQuoteParser;
import app.markdown2.BlockStart;
import app.markdown2.RequestParams;
import app.markdown2.ResponseOptions;
import app.requests.Request;

public abstract class RequestHandler {

    public abstract Request createRequest();

    public abstract BlockStart createResponse(RequestParams params);

    // Only block quote parsers report themselves as active.
    public boolean isActive() {
        // True only when this object is a BlockQuoteParser subclass; every other handler reports
        // inactive unless it overrides this.
        return this instanceof BlockQuoteParser;
    }

    // Only block quote parsers accept a request.
    public boolean accepts(final Request req2Accept) {
        // The request itself is never examined; the answer depends only on the handler's runtime
        // type.
        return this instanceof BlockQuoteParser;
    }

    public void setText(final CharSequence text) {}

    public void apply(final ResponseOptions options) {}

    public void reset() {}

}

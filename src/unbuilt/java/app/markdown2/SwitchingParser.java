/*
 * A single handler class whose behaviour is chosen by kind. Kind 1 holds a SimpleRequest, and
 * every other kind holds an IndexedRequest(1). Kind 0 accepts every request, always reports active
 * and answers with an index-only BlockStart. Other kinds defer to the superclass for acceptance
 * and activity and return null responses.
 */
package app.markdown2;

import request.RequestHandler;
import app.request.IndexedRequest;
import app.request.Request;
import app.request.SimpleRequest;

public final class SwitchingParser extends RequestHandler {
    public final Request delegate;
    public final int kind;

    public SwitchingParser(int kind) {
        this.kind = kind;
        // The delegate is fixed here, so later casts in createRequest rely on this pairing of kind
        // and request type.
        switch (kind) {
            case 1:
                delegate = new SimpleRequest();
                break;
            default:
                delegate = new IndexedRequest(1);
                break;
        }
    }

    @Override
    public void setText(CharSequence text) {
        switch (kind) {
            case 1:
                break;
            default:
                break;
        }
    }
    
    private final void consume(final CharSequence text) {
        
    }

    @Override
    public boolean accepts(Request request) {
        switch (kind) {
            case 0:
                return true;
            default:
                return super.accepts(request);
        }
    }

    @Override
    public final Request createRequest() {
        switch (kind) {
            case 0:
                // The cast must match the constructor's choice, which pairs kind 0 with
                // IndexedRequest.
                return (IndexedRequest) delegate;
            default:
                return (SimpleRequest) delegate;
        }
    }

    @Override
    public boolean isActive() {
        switch (kind) {
            case 0:
                return true;
            default:
                return super.isActive();
        }
    }

    @Override
    public final BlockStart createResponse(RequestParams params) {
        switch (kind) {
            case 0:
                // Every line gives kind 0 a start carrying only the params index, with offset -1
                // and not indented.
                return BlockStart.forIndex(params.index);
            default:
                return null;
        }
    }
}

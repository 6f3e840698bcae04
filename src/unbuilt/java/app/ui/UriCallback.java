/*
 * Adapter that forwards the argument, cast to Uri, to a UriConsumer and returns Unit.INSTANCE.
 */
package app.ui;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import uri.UriConsumer;

public final class UriCallback implements Function1 {

    public UriCallback(final UriConsumer callback, final int mode) {
        super(); this.mode = mode;
        this.callback = callback;
    }

    // methods

    @Override
    public final Object invoke(final Object uri) {

        // Both branches make the same call, so the mode stored at construction does not change
        // what is forwarded.
        switch (mode) {

        default -> {

            callback.invoke((Uri) uri);    
        }

        case 0 -> {

            callback.invoke((Uri) uri);
        }

        }

        return Unit.INSTANCE;
    }

    // fields

    public final int mode;

    public final UriConsumer callback;

}

/*
 * A view that passes its context and callback straight to BaseView and exposes a shared, mutable
 * static default label.
 */
package app.widget;

import app.view.BaseView;
import app.view.ViewCallback;

import android.content.Context;

public final class PanelView extends BaseView {
    public static String defaultLabel;

    public PanelView(final Context context, final ViewCallback callback) {
        super(context, callback);
    }
}

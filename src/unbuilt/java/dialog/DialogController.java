/*
 * Keeps at most one dialog open with a fixed message. show first dismisses the previous dialog,
 * then stores the new one from DialogFactory. dismiss clears the field, so calling it again does
 * nothing.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import alerts.DialogFactory;

public final class DialogController {
    public final Context context;
    public final String message;
    public AlertDialog dialog;

    public DialogController(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public final void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    public final void show() {
        dismiss();
        this.dialog = DialogFactory.INSTANCE.show(this.context, this.message);
    }
}

/*
 * Sends one fixed note action for a stored note to the handler's onAction, chosen by index: 0
 * sends QR, 1 sends Delete, and any other index sends Edit. Each call returns Unit, which is what
 * a no-argument function is expected to produce.
 */
package sort;

import kotlin.Unit;

import com.bradelin.trailsense.tools.notes.ui.NoteAction;

import functions.NoArgFunction;

public final class NoteActionCallback implements NoArgFunction {
    public final NoteActionHandler callback;
    public final notelist.NoteItem note;
    public final int index;

    public NoteActionCallback(NoteActionHandler noteOverflowChangeHandler, notelist.NoteItem note, int index) {
        this.index = index;
        this.callback = noteOverflowChangeHandler;
        this.note = note;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.callback.onAction.invoke(this.note, NoteAction.QR);
                return Unit.INSTANCE;
            case 1:
                this.callback.onAction.invoke(this.note, NoteAction.Delete);
                return Unit.INSTANCE;
            // Negative indices also land here and send Edit.
            default:
                this.callback.onAction.invoke(this.note, NoteAction.Edit);
                return Unit.INSTANCE;
        }
    }
}

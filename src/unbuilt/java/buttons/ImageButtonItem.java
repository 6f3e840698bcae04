/*
 * Binds an image button: after the base binding it sets a fixed drawable resource id, calls
 * ViewUtils.setButtonState with false, and installs a ScheduleItem click listener built with this
 * item and 3.
 */
package buttons;

import actions.ScheduleItem;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.ui.ImageButtonBase;
import app.ui.ViewUtils;

public final class ImageButtonItem extends ImageButtonBase {

    public ImageButtonItem(ImageButton button, Fragment fragment) {
        super(button, fragment);
    }

    @Override
    public final void bind() {
        super.bind();
        final ImageButton button = this.imageButton;
        button.setImageResource(2131231114);
        ViewUtils.setButtonState(button, false);
        button.setOnClickListener(new ScheduleItem(this, 3));
    }
}

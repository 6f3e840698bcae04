/*
 * On bind, gives the wrapped image button a fixed image, an inactive state and a click listener
 * tied to this holder.
 */
package buttons2;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import listeners.ButtonClickListener;

import app.ui.ImageButtonBase;
import app.ui.ViewUtils;

/**
 * Image button with a fixed icon, an inactive state and a click listener.
 */
public final class ImageButtonHolder extends ImageButtonBase {

    public ImageButtonHolder(ImageButton button, Fragment fragment) {
        super(button, fragment);
    }

    @Override
    public final void bind() {
        // Base binding runs first, so the image, state and listener set below are applied after
        // it.
        super.bind();

        final ImageButton button = this.button;
        button.setImageResource(2131231262);
        ViewUtils.setButtonState(button, false);
        button.setOnClickListener(new ButtonClickListener(this, 9));
    }
}

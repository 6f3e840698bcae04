/*
 * Wraps an image button owned by a fragment. initialize runs the base setup first, then sets the
 * icon resource, marks the button inactive and attaches a ScheduleItem click listener built with
 * this holder and the value 10.
 */
package app.flashlight.ui;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.tools.ui.ScheduleItem;
import app.ui.ImageButtonBase;
import app.ui.ViewUtils;

public final class FlashlightButtonHolder extends ImageButtonBase {

    // 构造函数
    public FlashlightButtonHolder(ImageButton button, Fragment parentFragment) {
        super(button, parentFragment);
    }

    @Override
    public final void initialize() {
        super.initialize();
        
        this.button.setImageResource(2131231096);
        ViewUtils.setActive(this.button, false);
        this.button.setOnClickListener(new ScheduleItem(this, 10));
    }
}

/*
 * Paint whose compatMode, fixed at construction, picks how setAlpha and setTextLocales behave.
 * Mode 0, set by the one-argument and no-argument constructors, scales alpha through
 * AlphaScale.toAlpha and drops text-locale changes; any other mode defers to Paint.
 */
package compat2;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import graphics.AlphaScale;

public final class CompatPaint extends Paint {

    public CompatPaint(final PorterDuff.Mode mode) {
        // Anti-aliased paint whose blending uses a PorterDuffXfermode built from the given mode.
        super(Paint.ANTI_ALIAS_FLAG);
        compatMode = 0;

        final PorterDuffXfermode xfer;

        xfer = new PorterDuffXfermode(mode);

        this.setXfermode(xfer);

    }

    public CompatPaint() {
        super();

        compatMode = 0;
    }

    public CompatPaint(final int flags, final int mode) {

        super(flags);

        this.compatMode = mode;
    }

    // methods

    @Override
    public void setAlpha(final int a) {
        switch (compatMode) {

        case 0 -> {

            // compat implementation for android sdk < 30

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                final int oldColor;

                oldColor = this.getColor();

                final int newColor;

                // Replaces the top byte of the colour and keeps RGB: toAlpha 0x80 on 0xFF112233
                // gives 0x80112233.
                newColor = (AlphaScale.toAlpha(a) << 24) | (oldColor & 0x00FFFFFF);

                this.setColor(newColor);

            } else {
                super.setAlpha(AlphaScale.toAlpha(a));
            }
        }

        // Non-zero modes pass a unchanged, without AlphaScale.
        default -> super.setAlpha(a);

        }
    }

    // methods

    @Override
    public void setTextLocales(final LocaleList locales) {
        switch (compatMode) {
        // Mode 0 leaves the paint's text locales as they were.
        case 0 -> { }
        default -> super.setTextLocales(locales);
        }
    }

    // helpers

    private void applyLocales(final LocaleList locales) {

    }

    // fields

    final public int compatMode;

}

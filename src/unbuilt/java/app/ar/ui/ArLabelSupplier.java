package app.ar.ui;

import com.bradelin.trailsense.tools.augmented_reality.ui.AugmentedRealityView;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import shared.FormatExtensions;

import units.Bearing;

/**
 * Supplies a bearing label for the AR view: the degrees padded to four characters (kind 0) or the
 * direction padded to two characters.
 */
public final class ArLabelSupplier implements Function0 {

    public final int kind;
    public final AugmentedRealityView view;
    public final Bearing bearing;

    public ArLabelSupplier(AugmentedRealityView view, Bearing bearing, int kind) {
        this.kind = kind;
        this.view = view;
        this.bearing = bearing;
    }

    @Override
    public final Object invoke() {
        // Kind 0 pads to four characters and any other kind pads to two, so labels keep a fixed
        // width.
        int kind = this.kind;
        switch (kind) {
            case 0: {
                return StringsKt.padStart(FormatExtensions.formatDegrees(view.formatService, bearing.value, 2), 4, ' ');
            }
            default: {
                return StringsKt.padStart(view.formatService.formatDirection(bearing.direction()), 2, ' ');
            }
        }
    }
}

/*
 * Wraps a CalibrateBarometerFragment as a no-argument function. Each invoke passes that fragment,
 * a new CalibrateBarometerFragment$onViewCreated$1$1 built from it and null, and the number 3 into
 * a library call.
 */
package com.bradelin.trailsense.calibration.ui;

import functions.NoArgFunction;
import runtime.Unit;

public final class CalibrateBarometerViewCreatedAction implements NoArgFunction {
    public final CalibrateBarometerFragment fragment;

    public CalibrateBarometerViewCreatedAction(CalibrateBarometerFragment calibrateBarometerFragment) {
        this.fragment = calibrateBarometerFragment;
    }

    @Override
    public final Object invoke() {
        com.kylecorry.andromeda.fragments.a_2.a(this.fragment, new CalibrateBarometerFragment$onViewCreated$1$1(this.fragment, null), 3);
        // Unit.INSTANCE fills the Object return type.
        return Unit.INSTANCE;
    }
}

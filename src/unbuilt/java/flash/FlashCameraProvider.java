/*
 * Supplies one of the two values FlashController needs, chosen by kind; FlashController builds one
 * instance per kind and keeps each as a field.
 */
package flash;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import androidx.core.content.ContextCompat;

import converters.PathConverters;
import functions.NoArgFunction;

public final class FlashCameraProvider implements NoArgFunction {
    public final int kind;
    public final FlashController controller;

    public FlashCameraProvider(FlashController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    // Kind 0 supplies the camera manager, any other kind the flash camera id.
    @Override // functions.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.controller.context;
                CameraManager manager = null;
                // A failed lookup yields null instead of throwing, and FlashController treats a
                // null manager as no torch control.
                try {
                    manager = ContextCompat.getSystemService(context, CameraManager.class);
                } catch (Exception unused) {
                }
                return manager;
            default:
                // Unlike kind 0, an exception from getCameraId is not caught here.
                return PathConverters.getCameraId(this.controller.context);
        }
    }
}

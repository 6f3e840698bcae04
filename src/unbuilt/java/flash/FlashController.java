/*
 * Controls the device torch through the camera2 CameraManager: on, off, and a brightness taken as
 * a fraction of the strongest supported level. The camera manager and flash camera id come from
 * two FlashCameraProvider instances held as fields and read through getValue. turnOn and
 * setBrightness first check the flash feature and camera id. Each method returns quietly on a null
 * id or manager and catches exceptions, so a failing camera call only prints a stack trace or
 * yields a fallback.
 */
package flash;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import converters.PathConverters;
import device.BuildInfo;
import numbers.NumberUtils;

public final class FlashController {
    public final Context context;
    public final W6.d cameraManager;
    public final W6.d cameraId;

    public FlashController(Context context) {
        this.context = context;
        // Kind 0 yields the manager and kind 1 the camera id; each provider gets this controller
        // so it can reach the context.
        this.cameraManager = kotlin.a_2.a(new FlashCameraProvider(this, 0));
        this.cameraId = kotlin.a_2.a(new FlashCameraProvider(this, 1));
    }

    public final int getMaxStrengthLevel() {
        Integer strengthMax;
        try {
            // Returns 1 when the id, manager, characteristics or key value is missing, or when any
            // call throws, so callers then see a single level.
            String id = (String) this.cameraId.getValue();
            if (id != null) {
                CameraManager cameraManager = (CameraManager) this.cameraManager.getValue();
                CameraCharacteristics cameraCharacteristics = null;
                if (cameraManager != null) {
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                }
                if (cameraCharacteristics != null && (strengthMax = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL)) != null) {
                    return strengthMax.intValue();
                }
            }
            return 1;
        } catch (Exception unused) {
            return 1;
        }
    }

    public final void turnOff() {
        try {
            String id = (String) this.cameraId.getValue();
            if (id == null) {
                return;
            }
            CameraManager cameraManager = (CameraManager) this.cameraManager.getValue();
            if (cameraManager == null) {
                return;
            }
            // Turning off does no feature check; a null id or manager means there is nothing to
            // switch.
            cameraManager.setTorchMode(id, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void turnOn() {
        Context context = this.context;
        try {
            // If the feature check throws, the method goes on as though the feature exists; only a
            // false answer stops it.
            if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                return;
            }
        } catch (Exception unused) {
        }
        try {
            // This camera id is fetched directly rather than through the cameraId field, and an
            // exception here ends the call.
            if (PathConverters.getCameraId(context) == null) {
                return;
            }
        } catch (Exception unused) {
            return;
        }
        try {
            String id = (String) this.cameraId.getValue();
            if (id == null) {
                return;
            }
            CameraManager cameraManager = (CameraManager) this.cameraManager.getValue();
            if (cameraManager == null) {
                return;
            }
            cameraManager.setTorchMode(id, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fraction is the share of the strongest level to use. Zero or below turns the torch off, and any
     * failure leaves it as it was.
     */
    public final void setBrightness(float fraction) {
        Context context = this.context;
        try {
            if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                return;
            }
        } catch (Exception unused) {
        }
        String flashCameraId;
        try {
            flashCameraId = PathConverters.getCameraId(context);
        } catch (Exception unused) {
            return;
        }
        if (flashCameraId == null) {
            return;
        }
        try {
            // Any fraction that is zero or below, such as 0 or -0.2, switches the torch off
            // instead of picking a level.
            if (fraction <= 0.0f) {
                turnOff();
                return;
            }
            // Strength levels need a flash camera, API 33 and more than one level.
            boolean supportsStrength = false;
            boolean hasFlash = true;
            try {
                hasFlash = context.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
            } catch (Exception unused) {
            }
            if (hasFlash) {
                String strengthCameraId;
                try {
                    strengthCameraId = PathConverters.getCameraId(context);
                } catch (Exception unused) {
                    strengthCameraId = null;
                }
                // A maximum of 1, including the fallback when the lookup fails, sends the call to
                // plain turnOn.
                if (strengthCameraId != null && BuildInfo.sdkVersion >= 33 && getMaxStrengthLevel() > 1) {
                    supportsStrength = true;
                }
            }
            if (!supportsStrength) {
                turnOn();
                return;
            }
            int maxStrengthLevel = getMaxStrengthLevel();
            // With 10 levels and fraction 0.5, the product passed on before rounding is 5.0.
            int strength = O.b.k(NumberUtils.round(maxStrengthLevel * fraction), 1, maxStrengthLevel);
            String id = (String) this.cameraId.getValue();
            if (id == null) {
                return;
            }
            CameraManager cameraManager = (CameraManager) this.cameraManager.getValue();
            if (cameraManager == null) {
                return;
            }
            // turnOnTorchWithStrengthLevel exists only from API 33, which the version check above
            // guards.
            cameraManager.turnOnTorchWithStrengthLevel(id, strength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

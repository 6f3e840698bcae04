/*
 * Tells the SDK which device data it may use: Android ID is allowed and alist returns true, while
 * external storage writes, phone state, location and audio recording are denied.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class CsjCustomController extends TTCustomController {
    @Override
    public final boolean alist() {
        return true;
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return true;
    }

    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return false;
    }
}

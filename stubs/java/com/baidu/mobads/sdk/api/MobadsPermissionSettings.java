// Stand-in for the Baidu ad SDK, which no registry serves: only the members the app calls. Ads "load" as a plain
// view and the callbacks fire on the main thread in the order the SDK fires them.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() {
    }

    /** The stand-in reads no device id, so there is nothing to allow or refuse. */
    public static void setPermissionReadDeviceID(boolean allowed) {
    }
}

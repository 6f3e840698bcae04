// Stand-in for the Baidu ad SDK, which no registry serves: only the members the app calls. Ads "load" as a plain
// view and the callbacks fire on the main thread in the order the SDK fires them.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static boolean readDeviceId;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }
}

// Stand-in for the Baidu ad SDK, which no registry serves: only the members the app calls. Ads "load" as a plain
// view and the callbacks fire on the main thread in the order the SDK fires them.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BDAdConfig {
    public interface BDAdInitListener {
        void success();

        void fail();
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static boolean initialized;
    private final String appsid;
    private final BDAdInitListener listener;

    private BDAdConfig(String appsid, BDAdInitListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    /** An app sid of letters and digits starts the SDK; anything else fails. */
    public void init() {
        MAIN.post(() -> {
            initialized = appsid != null && !appsid.isEmpty() && appsid.chars().allMatch(Character::isLetterOrDigit);
            if (listener == null) return;
            if (initialized) listener.success(); else listener.fail();
        });
    }

    /** Loads an ad of a placement: placement ids of the network are digits, others get no fill. */
    static void load(String adPlaceId, java.util.function.Consumer<String> onFailed, Runnable onLoaded) {
        MAIN.post(() -> {
            boolean digits = adPlaceId != null && !adPlaceId.isEmpty() && adPlaceId.chars().allMatch(Character::isDigit);
            if (!initialized) {
                onFailed.accept("sdk not initialized");
            } else if (!digits) {
                onFailed.accept("no fill for placement " + adPlaceId);
            } else {
                onLoaded.run();
            }
        });
    }

    public static final class Builder {
        private String appsid;
        private BDAdInitListener listener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, listener);
        }
    }
}

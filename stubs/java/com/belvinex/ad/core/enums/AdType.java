// Stand-in for the ad library's ad type enum (com.belvinex.ad.core, not served by any registry): the kinds of ad
// the app shows, each with the name the server uses for it.
package com.belvinex.ad.core.enums;

public enum AdType {
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    REWARD_VIDEO("reward_video");

    public final String value;

    AdType(String value) {
        this.value = value;
    }
}

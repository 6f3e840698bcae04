// Stand-in for the ad library's ad location (com.belvinex.ad.core, not served by any registry): the ad platforms
// that this build can show, in the form the ad priority request sends them.
package com.belvinex.ad.core;

import com.belvinex.ad.core.enums.AdPlatform;

import java.util.ArrayList;

public final class AdLocation {
    public static final ArrayList<String> current = new ArrayList<>();

    static {
        for (AdPlatform platform : AdPlatform.values()) {
            current.add(platform.name());
        }
    }

    private AdLocation() {
    }
}

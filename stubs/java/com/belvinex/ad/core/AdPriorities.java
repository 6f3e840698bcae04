// Stand-in for the ad library's priorities (com.belvinex.ad.core, not served by any registry): the platform order
// used when the server gives none.
package com.belvinex.ad.core;

import com.belvinex.ad.core.enums.AdPlatform;

import java.util.List;

public final class AdPriorities {
    public static final List<String> DEFAULT = List.of(AdPlatform.CSJ.name(), AdPlatform.BAIDU.name());

    private AdPriorities() {
    }
}

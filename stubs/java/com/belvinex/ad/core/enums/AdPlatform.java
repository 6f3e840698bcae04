// Stand-in for the ad library's platform enum (com.belvinex.ad.core, not served by any registry): the constants
// that the app names.
package com.belvinex.ad.core.enums;

public enum AdPlatform {
    CSJ,
    BAIDU
}

package app.model

import com.belvinex.ad.core.enums.AdPlatform

/**
 * The platform whose splash ad the launcher shows: the first in [AdConfigModel.splashPriority] that has a splash
 * id, else the first platform with one; null when splash ads are off or no platform has an id.
 */
val AdConfigModel.platform: AdPlatform?
    get() {
        // Both the whole config and its splash config must be enabled.
        val splash = splashAd?.takeIf { isEnable && it.isEnable } ?: return null
        val withId = AdPlatform.values().filter {
            !(if (it == AdPlatform.CSJ) splash.csjAdId else splash.baiduAdId).isNullOrEmpty()
        }
        // Only platforms with an id count. For example, priority [baidu] with only a CSJ id gives
        // CSJ.
        val ordered = splashPriority.orEmpty().mapNotNull { p -> withId.firstOrNull { it.name.equals(p.platform, true) } }
        return ordered.firstOrNull() ?: withId.firstOrNull()
    }

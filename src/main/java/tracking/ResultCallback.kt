package tracking

import com.belvinex.ad.core.enums.AdPlatform
import com.belvinex.ad.core.enums.Status

/**
 * The outcome of an ad SDK's initialisation.
 */
fun interface ResultCallback {
    /**
     * A fun interface, so a lambda can stand in, as the tests do.
     */
    fun invoke(platform: AdPlatform, status: Status, code: Int?, message: String?)
}

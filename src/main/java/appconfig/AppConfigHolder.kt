package appconfig

import app.model.AdConfigModel

/**
 * The ad config of this run, kept in memory for the rest of the app.
 */
object AppConfigHolder {
    /**
     * Null until AdConfigCollector receives an ad config.
     */
    var adConfig: AdConfigModel? = null
}

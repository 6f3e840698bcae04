package com.belvinex.shared.utils

object NetworkUtils {
    /**
     * The kind of network a request goes out on, as sent in the request header.
     */
    enum class NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        /**
         * NETWORK_NO is a separate state from NETWORK_UNKNOWN.
         */
        NETWORK_NO,
    }
}

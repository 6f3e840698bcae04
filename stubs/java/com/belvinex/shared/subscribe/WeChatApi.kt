// Stand-in for the WeChat SDK call of the store (the WeChat SDK is not served by any registry): only the member the
// store calls. There is no WeChat app here, so the request is only logged.
package com.belvinex.shared.subscribe

import android.util.Log

object WeChatApi {
    fun openWeChatSubscription(accountId: String) {
        Log.d("WeChat", "open official account $accountId: WeChat is not installed")
    }
}

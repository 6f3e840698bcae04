/*
 * Collects the flow of an eCPM report only to log its outcome under the TAds tag; nothing is
 * retried or shown to the user.
 */
package callback

import android.util.Log
import app.result.Result2
import kotlinx.coroutines.flow.FlowCollector
import resultutil.ResultUtils

/**
 * Logs the server's answer to an eCPM report.
 */
object EcpmCollector : FlowCollector<Result2<Any?>> {
    override suspend fun emit(value: Result2<Any?>) {
        if (ResultUtils.isSuccess(value)) {
            Log.d("TAds", "ecpm report success")
        } else {
            Log.d("TAds", "ecpm report fail: ${ResultUtils.errorOf(value)?.message}")
        }
    }
}

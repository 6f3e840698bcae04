package callback

import app.model.AppVerifierModel
import app.result.Result2
import com.belvinex.shared.viewmodel.AppVerifierViewModel
import com.bradelin.trailsense.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import resultutil.ResultUtils

/**
 * Takes the server's answer to the app-source check: unless the server verified the app, the installed signature
 * is compared with the expected one.
 */
class AppVerifierCollector(
    private val viewModel: AppVerifierViewModel,
    private val activity: MainActivity,
) : FlowCollector<Result2<Any?>> {
    override suspend fun emit(value: Result2<Any?>) {
        // Null when the call failed or the server sent no data.
        val answer = ResultUtils.dataOf(value) as AppVerifierModel?
        if (answer?.isSuccess != true) {
            AppVerifierViewModel.verifySignature(viewModel, activity)
        }
    }
}

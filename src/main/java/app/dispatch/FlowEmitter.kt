// AbortFlowException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.graphics.Color
import android.util.Log
import app.model.AdPriorityResponseModel
import app.result.Error
import app.result.Result2
import com.bradelin.trailsense.tools.maps.infrastructure.layers.HighlightLayer
import com.belvinex.ad.core.AdPriorities
import com.belvinex.ad.core.enums.AdType
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.viewmodel.AdViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import paths.MapPath
import resultutil.ResultUtils

/**
 * Collects a flow, with kind choosing what each emitted value does to target; target must have the
 * type that its kind casts to.
 */
class FlowEmitter(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                value as Result2<*>
                val success = ResultUtils.isSuccess(value)
                // If the result is neither a success nor an Error, nothing is logged.
                val status = target as AdStatus
                if (success) {
                    Log.d("TAds", "ad report $status success")
                } else if (value is Error) {
                    val message = ResultUtils.errorOf(value)?.message
                    Log.d("TAds", "ad report $status fail: $message")
                }
            }
            1 -> {
                value as Result2<*>
                val success = ResultUtils.isSuccess(value)
                val viewModel = target as AdViewModel
                if (success) {
                    Log.d("TAds", "ad priority sort success")
                    val response = ResultUtils.dataOf(value) as AdPriorityResponseModel?
                    if (AdType.REWARD_VIDEO.value == response?.adType) {
                        viewModel.rewardPriorityEvent.value = response?.priority
                    } else {
                        viewModel.priorityEvent.value = response?.priority
                    }
                } else if (value is Error) {
                    val message = ResultUtils.errorOf(value)?.message
                    Log.d("TAds", "ad priority sort fail: $message")
                    // A failure always falls back to the default priorities on priorityEvent and
                    // leaves rewardPriorityEvent unchanged.
                    viewModel.priorityEvent.value = AdPriorities.DEFAULT
                }
            }
            2 -> {
                val path = value as MapPath?
                val layer = target as HighlightLayer
                if (path != null) {
                    // Keeps the path's RGB at alpha 127 of 255, about half opacity.
                    layer.renderer.color = Color.argb(
                        127,
                        Color.red(path.color),
                        Color.green(path.color),
                        Color.blue(path.color)
                    )
                    layer.renderer.points = path.points
                } else {
                    // A null path clears the points but keeps the last color.
                    layer.renderer.points = null
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = value
                // Any other kind stores the first emitted value in the Ref and aborts collection.
                // The exception carries this collector as its owner, so the collecting code can
                // tell this abort apart from others.
                throw AbortFlowException(this)
            }
        }
    }
}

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
import com.belvinex.shared.enums.AdStatus
import com.belvinex.shared.viewmodel.AdViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import paths.MapPath
import resultutil.ResultUtils

/**
 * Behaviour is picked by kind, and target is cast per kind, so the target type must match the
 * kind.
 */
class FlowEmitter(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(p: Any?) {
        when (kind) {
            0 -> {
                p as Result2<*>
                val success = ResultUtils.isSuccess(p)
                val status = target as AdStatus
                if (success) {
                    Log.d("TAds", "ad report $status success")
                } else if (p is Error) {
                    val code = ResultUtils.errorOf(p)?.message
                    Log.d("TAds", "ad report $status fail: $code")
                }
            }
            1 -> {
                p as Result2<*>
                val success = ResultUtils.isSuccess(p)
                val viewModel = target as AdViewModel
                if (success) {
                    Log.d("TAds", "ad priority sort success")
                    val o = ResultUtils.dataOf(p) as AdPriorityResponseModel?
                    if ("reward_video" == o?.adType) {
                        viewModel.rewardPriorityEvent.value = (ResultUtils.dataOf(p) as AdPriorityResponseModel?)?.priority
                    } else {
                        viewModel.priorityEvent.value = (ResultUtils.dataOf(p) as AdPriorityResponseModel?)?.priority
                    }
                } else if (p is Error) {
                    val code = ResultUtils.errorOf(p)?.message
                    Log.d("TAds", "ad priority sort fail: $code")
                    // On failure only priorityEvent falls back to defaults; rewardPriorityEvent
                    // keeps its last value.
                    viewModel.priorityEvent.value = AdPriorities.DEFAULT
                }
            }
            2 -> {
                val n = p as MapPath?
                val view = target as HighlightLayer
                if (n != null) {
                    // Alpha 127 makes the highlight about half transparent while keeping the
                    // path's RGB.
                    view.renderer.color = Color.argb(
                        127,
                        Color.red(n.color),
                        Color.green(n.color),
                        Color.blue(n.color)
                    )
                    view.renderer.points = n.points
                } else {
                    // A null path clears the points but leaves the last colour set.
                    view.renderer.points = null
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<Any?>
                // Stores the value, then aborts, so collection ends after the first emitted value.
                ref.element = p
                throw AbortFlowException(this)
            }
        }
    }
}

/*
 * Dispatches touch events to one of four screens by mode, casting target to the matching type, so
 * a target that does not match its mode throws ClassCastException. The cliff height, clinometer
 * and whistle branches react to press and release and consume the event by returning true. The
 * paths branch only toggles scrolling on its scroll view and returns false, so the event keeps
 * propagating to the touched view.
 */
package app.tools.ui

import android.view.MotionEvent
import android.view.View
import app.ui.ViewUtils
import com.bradelin.trailsense.databinding.FragmentPathOverviewBinding
import com.bradelin.trailsense.shared.PressState
import com.bradelin.trailsense.tools.cliffheight.ui.ToolCliffHeightFragment
import com.bradelin.trailsense.tools.clinometer.ui.ClinometerFragment
import com.bradelin.trailsense.tools.paths.ui.PathOverviewFragment
import com.bradelin.trailsense.tools.whistle.quickactions.WhistleQuickActions

class ToolTouchListener(
    private val target: Any,
    private val mode: Int // 0: CliffHeight, 1: Clinometer, 2: Paths, other: Whistle
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val fragment = target as ToolCliffHeightFragment
                // Only DOWN and UP change the press state; any other action, such as MOVE, is
                // still consumed by returning true.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.updatePressState(PressState.Down)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    fragment.updatePressState(PressState.Up)
                }
                return true
            }
            1 -> {
                val fragment = target as ClinometerFragment
                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.onTouchDown()
                } else if (event.action == MotionEvent.ACTION_UP) {
                    fragment.onTouchUp()
                }
                return true
            }
            2 -> {
                // The !! throws a NullPointerException if the fragment's binding is null.
                val binding = (target as PathOverviewFragment).binding!! as FragmentPathOverviewBinding
                // Scrolling is enabled only on release, so while a finger is down, including
                // during MOVE events, the scroll view stays locked.
                val shouldScroll = event.action == MotionEvent.ACTION_UP
                binding.scrollView.setScrollable(shouldScroll)
                return false
            }
            else -> {
                val quickActions = target as WhistleQuickActions
                if (event.action == MotionEvent.ACTION_DOWN) {
                    quickActions.sound?.c()
                    // The button state is set true on press and false on release, mirroring the
                    // sound calls beside it.
                    ViewUtils.setButtonState(quickActions.activity, true)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    quickActions.sound?.b()
                    ViewUtils.setButtonState(quickActions.activity, false)
                }
                return true
            }
        }
    }
}

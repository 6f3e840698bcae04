/*
 * Routes the pedometer settings callbacks through one class, with kind choosing the branch: the
 * enable toggle, saving a step length, opening the logs, and permission-result handlers for
 * activity recognition. The branches chain, since kind 0 may show a dialog whose positive press
 * runs kind 4, and kind 4 may request the permission with kind 5 as its result handler. Kind 3 is
 * a separate result handler. Kind 5 and any other value share the last branch, and every branch
 * returns Unit.
 */
package app.pedometer.ui

import A7.ResultCallback
import E.ComparatorUtils
import U1.DistanceValue
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.kylecorry.sol.units.DistanceUnits
import com.bradelin.trailsense.R
import com.bradelin.trailsense.tools.pedometer.ui.PedometerSettingsFragment
import g0.DialogFactory
import k7.Callback1

/**
 * Callbacks used by the pedometer settings screen; [kind] selects which one runs.
 */
class PedometerSettingsListener(
    val fragment: PedometerSettingsFragment,
    val kind: Int
) : Callback1 {

    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                val p = param as Preference
                // Only acts when the pedometer is now enabled, so turning it off does nothing in
                // this callback.
                if (fragment.preferences().pedometer().isEnabled()) {
                    val hasPerm = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
                    // With the permission granted the service is updated directly; otherwise the
                    // dialog offers to fix it through kind 4.
                    if (hasPerm) {
                        fragment.updatePedometerService()
                    } else {
                        DialogFactory.dialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.permission_denied),
                            fragment.getString(R.string.ask_to_enable_all_day_step_count),
                            positiveButtonText = fragment.getString(R.string.open_settings),
                            onPositivePressed = PedometerSettingsListener(fragment, 4)
                        )
                    }
                }
                Unit
            }
            1 -> {
                val stepLength = param as DistanceValue?
                if (stepLength != null && stepLength.value > 0f) {
                    val p = fragment.preferences().pedometer()
                    p.store().putFloat(p.key(R.string.pref_height), stepLength.convertTo(DistanceUnits.Meters).value)
                }
                Unit
            }
            2 -> {
                val p = param as Preference
                val nav = fragment.findNavController()
                nav.navigate(R.id.action_pedometer_settings_to_logs)
                Unit
            }
            3 -> {
                val isGranted = param as Boolean
                fragment.updateStatus()
                // A denial with no rationale to show means the app cannot prompt again, so the
                // app's system details page is opened instead.
                if (!isGranted && !fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    }
                    fragment.launchForResult(intent, ResultCallback(12))
                }
                Unit
            }
            4 -> {
                val isGranted = param as Boolean
                // A true value only unchecks the enable switch; a false one starts the permission
                // request, whose result goes to kind 5.
                if (isGranted) {
                    val matcher = fragment.enabledSwitch
                    if (matcher != null) {
                        matcher.setChecked(false)
                    }
                } else {
                    ComparatorUtils.requestActivityRecognitionPermission(
                        fragment,
                        PedometerSettingsListener(fragment, 5)
                    )
                }
                Unit
            }
            else -> {
                val isGranted = param as Boolean
                // Service and status are refreshed for either result; a denial also unchecks the
                // switch and, as in kind 3, may open the app's settings page.
                fragment.updatePedometerService()
                fragment.updateStatus()
                if (!isGranted) {
                    val matcher = fragment.enabledSwitch
                    if (matcher != null) {
                        matcher.setChecked(false)
                    }
                    if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                        }
                        fragment.launchForResult(intent, ResultCallback(12))
                    }
                }
                Unit
            }
        }
    }
}

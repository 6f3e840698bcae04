/*
 * Listener of a dialog button: a tap closes the dialog first, then the app's screens.
 */
package callback

import android.content.DialogInterface
import app.model.AppVerifierModel
import com.bradelin.trailsense.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The button of the app-source warning: it ends the app.
 */
class VerifyDialogClickListener(
    val builder: MaterialAlertDialogBuilder,
    val model: AppVerifierModel,
    private val activity: MainActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, not just this screen.
        activity.finishAffinity()
    }
}

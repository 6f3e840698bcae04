/*
 * Checks that the installed app's signature hashes to an expected SHA-256 value and, on a
 * mismatch, warns the user in a dialog. startAppVerifier runs the verifier use case and passes its
 * results to AppVerifierCollector along with this view model and the activity. verifySignature, in
 * the companion object, reads the signature, compares digests and builds a failing
 * AppVerifierModel only when they differ. showVerifyDialog then acts on that model: it shows a
 * dialog, or it closes every activity and ends the process.
 */
package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import callback.AppVerifierCollector
import callback.VerifyDialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bradelin.trailsense.R
import com.bradelin.trailsense.main.MainActivity
import config.ConfigUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import app.model.AppVerifierModel
import util.getAppSignature
import java.security.MessageDigest
import kotlin.system.exitProcess

@HiltViewModel
class AppVerifierViewModel @Inject constructor(
    application: Application,
    @Named("appVerifier") private val verifierRepository: ConfigUseCase,
    @Named("expectedSha256") private val expectedSha256: String,
) : BaseViewModel(application) {

    fun startAppVerifier(activity: MainActivity) {
        viewModelScope.launch {
            verifierRepository.execute(Unit).collect(AppVerifierCollector(this@AppVerifierViewModel, activity))
        }
    }

    companion object {
        // Compares the digest of the installed app's signature with the expected value
        fun verifySignature(appVerifierViewModel: AppVerifierViewModel, activity: MainActivity) {
            val packageManager = appVerifierViewModel.getApplication<Application>().packageManager
            val packageName = appVerifierViewModel.getApplication<Application>().packageName
            // When no signature is returned, the check stops here and shows nothing.
            val signInfo = packageManager.getAppSignature(packageName) ?: return
            val sha256 = MessageDigest.getInstance("SHA-256")
            val digest = sha256.digest(signInfo.toByteArray())
            // Each byte becomes two lowercase hex digits, so a 32-byte digest gives 64 characters.
            // The comparison is exact and case-sensitive, so expectedSha256 must be lowercase hex.
            val hexString = digest.joinToString(separator = "") { byte -> "%02x".format(byte) }
            val appVerifierModel =
                if (appVerifierViewModel.expectedSha256 != hexString) {
                    val title = appVerifierViewModel.getApplication<Application>().getString(R.string.app_source_error_title)
                    val message = appVerifierViewModel.getApplication<Application>().getString(R.string.app_source_error_warning)
                    val applicationId = appVerifierViewModel.getApplication<Application>().packageName
                    AppVerifierModel(isSuccess = false, packageName = applicationId, messageTitle = title, message = message, isShowMessage = true)
                }else{
                    // A matching digest yields null, and no dialog is shown.
                    null
                }
            if (appVerifierModel != null) {
                showVerifyDialog(activity, appVerifierModel)
            }
        }

        private fun showVerifyDialog(activity: MainActivity, appVerifierModel: AppVerifierModel) {
            if(appVerifierModel.isSuccess) {
                return
            }
            if (appVerifierModel.isShowMessage) {
                val builder = MaterialAlertDialogBuilder(activity)
                appVerifierModel.messageTitle?.let {
                    builder.setTitle(it)
                }
                builder.setMessage(appVerifierModel.message)
                builder.setPositiveButton(R.string.app_source_error_warning_exit, VerifyDialogClickListener(builder, appVerifierModel, activity))
                    .setCancelable(false)
                builder.show()
            } else if (appVerifierModel.isFinish) {
                activity.finishAffinity()
                exitProcess(0)
            }
        }
    }


}

package util

import android.content.pm.PackageManager

/**
 * The first signature of the installed package, as its hex characters, or null when it has none or is not
 * installed.
 */
@Suppress("DEPRECATION")
fun PackageManager.getAppSignature(packageName: String): String? = try {
    // GET_SIGNATURES is deprecated, hence the suppression; only the first signer is read.
    getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()?.toCharsString()
} catch (e: PackageManager.NameNotFoundException) {
    null
}

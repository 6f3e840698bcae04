package utils

import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

object PackageUtils {
    /**
     * SHA-256 of the package's first signing certificate as upper-case hex pairs joined by colons, or null when
     * the package or its signature cannot be read.
     */
    fun getSha256(packageManager: PackageManager, packageName: String): String? = try {
        // From API 28 the signing-certificate flag is used; older versions have only the
        // deprecated signatures field.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        }
        // Each digest byte becomes two upper-case hex digits, giving 32 pairs in 95 characters,
        // e.g. "AB:01:...".
        signatures?.firstOrNull()?.let { signature ->
            MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                .joinToString(":") { "%02X".format(it) }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * The pairs as `key=value` joined by `&`, in key order so that both ends build the same string.
     */
    fun toQueryString(params: Map<String, String?>): String =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
}

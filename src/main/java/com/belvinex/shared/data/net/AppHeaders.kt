/*
 * Builds the header set for an outgoing API request: a single header named "data" whose value is a
 * Base64-encoded JSON HeaderModel describing the app, device, session and network. getHeaders
 * first reads the stored session and oaid, fills fixed ids, build fields and a fresh timestamp and
 * UUID, then signs the URL plus a query string of those values with MD5. It then classifies the
 * current network through ConnectivityManager, adds package details and the per-instance
 * sessionId, and serializes the model. Because timestamp and UUID are new on each call, the sign
 * differs on every call even for the same URL.
 */
package com.belvinex.shared.data.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import com.belvinex.shared.utils.NetworkUtils.NetworkType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.model.HeaderModel
import okhttp3.Headers
import storage.PreferenceStorage
import utils.PackageUtils
import java.security.MessageDigest
import java.util.UUID

/**
 * channelId feeds both the model and the signature input; sessionId is copied unchanged into
 * randomMark on every call.
 */
internal class AppHeaders(
    val context: Context,
    private val channelId: Int,
    private val storage: PreferenceStorage,
    private val sessionId: String,
) {
    /**
     * apiUrl is used only as the prefix of the signed string, so it must be the exact URL string
     * the receiving side signs against.
     */
    fun getHeaders(apiUrl: String): Headers {
        val headers = mutableListOf<String>()
        val headerModel = HeaderModel()

        // runBlocking makes the calling thread wait for both storage reads; with
        // DataStorePreferenceStorage the session stays null until agreePrivacy has run once.
        val session = runBlocking { storage.loadSession() }
        val oaid = runBlocking { storage.loadOaid() }

        headerModel.appId = 1011
        headerModel.channelId = channelId
        headerModel.manufacturer = Build.MANUFACTURER
        headerModel.brand = Build.BRAND
        headerModel.osVersionCode = Build.VERSION.SDK_INT
        headerModel.appVersionCode = 6
        // Timestamp and UUID must be set before signing, since the signature reads them back from
        // the model.
        headerModel.timestamp = System.currentTimeMillis()
        headerModel.uuid = UUID.randomUUID().toString()
        headerModel.session = session
        headerModel.adVersion = 9
        headerModel.model = Build.MODEL
        headerModel.signVersion = "V1"

        // The signed string is the URL, "?", then the query string of these five values; the
        // 16-byte MD5 digest becomes 32 lowercase hex characters, e.g. byte 0x0a gives "0a" and
        // byte -1 gives "ff".
        val sign = try {
            val signParams = hashMapOf(
                "timestamp" to headerModel.timestamp.toString(),
                "appId" to headerModel.appId.toString(),
                "channelId" to headerModel.channelId.toString(),
                "uuid" to headerModel.uuid,
                "sha256" to PackageUtils.getSha256(context.packageManager, context.packageName),
            )
            val signQueryString = "$apiUrl?${PackageUtils.toQueryString(signParams)}"
            MessageDigest.getInstance("MD5")
                .digest(signQueryString.toByteArray())
                .joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            // Any exception in building or hashing the string leaves sign empty, and the header is
            // still produced.
            e.printStackTrace()
            ""
        }
        headerModel.sign = sign

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null active network or null capabilities yields false rather than an exception.
        headerModel.isVPN = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

        val networkType = run {
            // A connected or connecting wired link wins over whatever the active network is.
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
            val state = networkInfo?.state

            // 以太网优先检查
            if (networkInfo != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                NetworkType.NETWORK_ETHERNET
            } else {
                // 获取当前活动网络信息
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

                // No active network, or one reported as unavailable, maps to NETWORK_NO before any
                // type check.
                if (networkInfo == null || !networkInfo.isAvailable) {
                    // 网络不可用
                    NetworkType.NETWORK_NO
                } else {
                    // Only Wi-Fi and mobile types are classified further; every other active type
                    // falls through to NETWORK_UNKNOWN.
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            // WiFi 网络
                            NetworkType.NETWORK_WIFI
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            // 移动数据网络 - 根据子类型判断
                            when (networkInfo.subtype) {
                                TelephonyManager.NETWORK_TYPE_GPRS,     // 1: GPRS (2G)
                                TelephonyManager.NETWORK_TYPE_EDGE,     // 2: EDGE (2G)
                                TelephonyManager.NETWORK_TYPE_CDMA,     // 4: CDMA (2G)
                                TelephonyManager.NETWORK_TYPE_1xRTT,    // 7: 1xRTT (2G)
                                TelephonyManager.NETWORK_TYPE_IDEN,     // 11: iDEN (2G)
                                TelephonyManager.NETWORK_TYPE_GSM -> {  // 16: GSM (2G)
                                    NetworkType.NETWORK_2G
                                }

                                TelephonyManager.NETWORK_TYPE_UMTS,     // 3: UMTS (3G)
                                TelephonyManager.NETWORK_TYPE_EVDO_0,   // 5: EVDO revision 0 (3G)
                                TelephonyManager.NETWORK_TYPE_EVDO_A,   // 6: EVDO revision A (3G)
                                TelephonyManager.NETWORK_TYPE_HSDPA,    // 8: HSDPA (3G)
                                TelephonyManager.NETWORK_TYPE_HSUPA,    // 9: HSUPA (3G)
                                TelephonyManager.NETWORK_TYPE_HSPA,     // 10: HSPA (3G)
                                TelephonyManager.NETWORK_TYPE_EVDO_B,   // 12: EVDO revision B (3G)
                                TelephonyManager.NETWORK_TYPE_EHRPD,    // 14: eHRPD (3G)
                                TelephonyManager.NETWORK_TYPE_HSPAP,    // 15: HSPA+ (3G)
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> { // 17: TD-SCDMA (3G)
                                    NetworkType.NETWORK_3G
                                }

                                TelephonyManager.NETWORK_TYPE_LTE,      // 13: LTE (4G)
                                TelephonyManager.NETWORK_TYPE_IWLAN -> { // 18: IWLAN (4G)
                                    NetworkType.NETWORK_4G
                                }

                                TelephonyManager.NETWORK_TYPE_NR -> { // 20: 5G NR (5G)
                                    NetworkType.NETWORK_5G
                                }

                                else -> {
                                    // 未知移动网络类型，尝试通过网络类型名称判断
                                    val networkTypeName = networkInfo.subtypeName
                                    // Fallback by subtype name, compared case-insensitively, so
                                    // "wcdma" still maps to NETWORK_3G; a null or unmatched name
                                    // gives NETWORK_UNKNOWN.
                                    when {
                                        networkTypeName.equals("TD-SCDMA", ignoreCase = true) ||
                                                networkTypeName.equals("WCDMA", ignoreCase = true) ||
                                                networkTypeName.equals("CDMA2000", ignoreCase = true) -> NetworkType.NETWORK_3G

                                        else -> NetworkType.NETWORK_UNKNOWN
                                    }
                                }
                            }
                        }

                        else -> {
                            // 其他网络类型
                            NetworkType.NETWORK_UNKNOWN
                        }
                    }
                }
            }
        }

        // The enum constant's name is sent, e.g. "NETWORK_4G", so renaming a constant changes what
        // the server receives.
        headerModel.networkType = networkType.name

        headerModel.oaid = oaid
        headerModel.packageName = context.packageName

        val sha256 = PackageUtils.getSha256(context.packageManager, context.packageName)
        // Colons are stripped only here, e.g. "AB:CD" becomes "ABCD", while the signature above
        // uses the value as returned; a null value stays null.
        headerModel.sha256 = sha256?.replace(":", "")
        headerModel.randomMark = sessionId

        val data = Json.encodeToString(headerModel).toByteArray()
        // NO_WRAP keeps the value on one line, because OkHttp rejects header values containing
        // line breaks.
        val encode = Base64.encodeToString(data, Base64.NO_WRAP)

        headers.add("data")
        headers.add(encode.trim())

        // headersOf takes alternating name and value entries, so the list must hold exactly
        // ["data", encoded].
        return Headers.headersOf(*headers.toTypedArray())
    }
}

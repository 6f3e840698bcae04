/*
 * Checks request-header building and consent reading under Robolectric. header() builds headers
 * with AppHeaders for a config URL, base64-decodes the data entry and parses it as a HeaderModel,
 * so the test sees what a request would carry. network() installs a shadow active network with a
 * chosen type, subtype and subtype name. The second test turns a throwing consent read into an
 * Error.
 */
package com.belvinex.shared.data.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Base64
import app.model.HeaderModel
import app.result.Error
import app.result.ErrorResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import privacy.PrivacyRepository
import result.dataOrNull
import storage.PreferenceStorage

@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Storage whose reads give a session, or fail when [broken]. */
    private class Storage(val broken: Boolean = false) : PreferenceStorage {
        override suspend fun agreePrivacy(agree: Boolean) = Unit
        override suspend fun setOaid(oaid: String?) = Unit
        override suspend fun setAdConfig(config: String?) = Unit
        override suspend fun setMemberInfo(info: String?) = Unit
        override suspend fun loadAgreePrivacy(): Boolean = if (broken) throw IllegalStateException("unreadable") else true
        override suspend fun loadSession(): String = "session-1"
        override suspend fun loadOaid(): String? = null
        override suspend fun loadAdConfig(): String? = null
        override suspend fun loadMemberInfo(): String? = null
    }

    private fun header(): HeaderModel {
        val data = AppHeaders(context, 1, Storage(), "mark").getHeaders("http://127.0.0.1:18089/app/config")["data"]!!
        return Json.decodeFromString(HeaderModel.serializer(), String(Base64.decode(data, Base64.NO_WRAP)))
    }

    private fun network(type: Int, subtype: Int, subtypeName: String = "") {
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
        // newInstance takes no subtype name, so it is set by reflection; the WCDMA case depends on
        // it.
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName)
        shadowOf(connectivity).setActiveNetworkInfo(info)
    }

    @Test
    fun theHeaderNamesTheNetworkTypeByTransportAndMobileGeneration() {
        network(ConnectivityManager.TYPE_WIFI, 0)
        assertEquals("NETWORK_WIFI", header().networkType)
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        assertEquals("NETWORK_4G", header().networkType)
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)
        assertEquals("NETWORK_2G", header().networkType)
        // 99 matches no TelephonyManager network type, so the generation has to come from the
        // subtype name: WCDMA gives 3G, and any other name gives unknown.
        network(ConnectivityManager.TYPE_MOBILE, 99, "WCDMA")
        assertEquals("NETWORK_3G", header().networkType)
        network(ConnectivityManager.TYPE_MOBILE, 99, "other")
        assertEquals("NETWORK_UNKNOWN", header().networkType)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals("NETWORK_NO", header().networkType)
        assertEquals("session-1", header().session)
        assertEquals("mark", header().randomMark)
    }

    @Test
    fun anUnreadableConsentCountsAsNotAgreed() = runBlocking {
        // Invoking the use case catches the storage exception and returns it as an Error with code
        // 80005 instead of throwing.
        val read = PrivacyRepository(Storage(broken = true), Dispatchers.IO)(Unit)
        assertEquals(Error(ErrorResult(80005, "执行失败")), read)
        assertNull(read.dataOrNull())
        // With a readable store, the same call gives the stored true as its data.
        assertEquals(true, PrivacyRepository(Storage(), Dispatchers.IO)(Unit).dataOrNull())
    }
}

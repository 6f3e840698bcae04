/*
 * Checks AppConfigModel serialization. Decoding a partial config fills fields that are left out
 * with their defaults and leaves the absent reward-video section null. The model survives an
 * encode-and-decode round trip unchanged, and default values are left out of the encoded output.
 */
package app.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppConfigModelTest {
    private val json = """
        {"adConfig":{"isEnable":true,"csjAppId":"5001","splashAd":{"isEnable":true,"csjAdId":"887"},
         "interstitialAd":{"isEnable":true,"baiduAdId":"b1"},"adControl":{"autoInterval":[30000,60000],"autoEnable":true},
         "splashPriority":[{"platform":"CSJ"}]},
         "memberInfo":{"isMember":true,"expireTime":1700000000000}}
    """

    @Test
    fun appConfigDecodesMissingFieldsToDefaultsAndEncodesBack() {
        val config = Json.decodeFromString(AppConfigModel.serializer(), json)
        val ad = config.adConfig!!
        assertTrue(ad.isEnable)
        assertEquals("887", ad.splashAd?.csjAdId)
        // interstitial fields left out take their defaults
        assertEquals(true, ad.interstitialAd?.gdtFull)
        assertEquals(listOf(30000, 60000), ad.adControl?.autoInterval)
        assertEquals("CSJ", ad.splashPriority?.first()?.platform)
        assertNull(ad.rewardVideoAd)
        // 1700000000000 is beyond Int range, so expireTime has to be a Long to decode it.
        assertEquals(MemberInfoModel(isMember = true, expireTime = 1700000000000), config.memberInfo)

        // The equality check relies on data-class equals across the nested models, so any field
        // lost in encoding shows up here.
        val again = Json.decodeFromString(AppConfigModel.serializer(), Json.encodeToString(AppConfigModel.serializer(), config))
        assertEquals(config, again)
        // defaults are not written
        assertTrue(!Json.encodeToString(MemberInfoModel.serializer(), MemberInfoModel()).contains("isMember"))
    }

}

/*
 * Runs the store screen against a test server after a first start with the splash turned off.
 * openStore rewrites app_config.json before start, optionally swapping in a memberInfo object. It
 * waits for MainActivity, then launches StoreActivity by intent. The tests cover the product list
 * and the non-member view, the choice of payment source, member start and end dates, and the
 * lifetime label. They also cover the order flow: an unpaid order shows a toast and keeps the
 * store open, and a paid one closes it. The last test closes the server first to get the
 * network-error toast.
 */
package com.belvinex.shared.subscribe

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.belvinex.shared.viewmodel.PayViewModel
import com.bradelin.trailsense.R
import com.bradelin.trailsense.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.AppRun
import testing.AppRun.Companion.agreeOnFirstStart
import testing.AppRun.Companion.waitForStart
import testing.AppRun.Companion.waitUntil
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val run = AppRun()

    @After
    fun stop() = run.close()

    /** Starts the app (splash off) with [memberInfo] in the served config, then the store by its intent. */
    private fun openStore(memberInfo: String? = null): StoreActivity {
        val file = run.data.resolve("app_config.json")
        // With the splash off, the start does not go through a splash ad before MainActivity.
        var config = Files.readString(file).replace("\"splashAd\": {\"isEnable\": true", "\"splashAd\": {\"isEnable\": false")
        // The pattern stops at the first closing brace, so it replaces each memberInfo only while
        // that object holds no nested braces.
        if (memberInfo != null) config = config.replace(Regex("\"memberInfo\": \\{[^}]*}"), "\"memberInfo\": $memberInfo")
        Files.writeString(file, config)
        waitForStart(agreeOnFirstStart(), MainActivity::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java)
        return Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
    }

    private fun text(store: StoreActivity, id: Int) = store.findViewById<TextView>(id)!!.text.toString()

    private fun visible(store: StoreActivity, id: Int) = store.findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun theStoreListsTheServersProductsAndShowsANonMemberTheBenefits() {
        val store = openStore()
        val pay = ViewModelProvider(store)[PayViewModel::class.java]
        // Products arrive asynchronously, and payOrders stays null until the server answers.
        waitUntil { pay.payOrders.value != null }
        assertEquals(listOf("ai_member", "lifetime"), pay.payOrders.value!!.map { it.productName })
        assertEquals("Free plan", text(store, R.id.tvMembership))
        assertEquals("Subscribe now", text(store, R.id.tvSubscribe))
        assertTrue(visible(store, R.id.llBenefits))
        assertFalse(visible(store, R.id.llMemberTime))

        // Both payment controls set the page's source field, wx for WeChat and ali for Alipay.
        val page = store.supportFragmentManager.findFragmentById(R.id.container) as SubscribeFragment
        store.findViewById<View>(R.id.tvWechat)!!.performClick()
        assertEquals("wx", page.source)
        store.findViewById<View>(R.id.btnAlipay)!!.performClick()
        assertEquals("ali", page.source)
    }

    @Test
    fun aMemberSeesTheStartAndEndDates() {
        // The expected day uses the default locale and time zone, which the screen must use too
        // for the dates to match.
        val day = { time: Long -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time)) }
        val member = openStore("""{"isMember": true, "playTime": 1700000000000, "expireTime": 1731536000000}""")
        assertEquals("Premium membership", text(member, R.id.tvMembership))
        assertEquals("Renew", text(member, R.id.tvSubscribe))
        assertEquals(day(1700000000000), text(member, R.id.tvStartTime))
        assertEquals(day(1731536000000), text(member, R.id.tvEndTime))
        assertTrue(visible(member, R.id.llMemberTime))
        assertFalse(visible(member, R.id.llBenefits))
    }

    @Test
    fun aLifetimeMemberSeesTheLabel() {
        val member = openStore("""{"isMember": true, "isPermanentMember": true, "expireTime": 4102444800000}""")
        assertEquals("Lifetime member", text(member, R.id.tvStartTime))
    }

    @Test
    fun anUnpaidOrderReachesTheRestorePageAndAPaidOneClosesTheStore() {
        val store = openStore()
        val pay = ViewModelProvider(store)[PayViewModel::class.java]
        waitUntil { pay.payOrders.value != null }
        // RestoreFragment is added by hand so that the unpaid-order result has the restore page in
        // place.
        store.supportFragmentManager.beginTransaction().add(R.id.container, RestoreFragment()).commitNow()

        pay.createPayOrder(1)
        waitUntil { ShadowToast.getTextOfLatestToast() == "The order has not been paid" }
        // The order request carries productId 1 and the pay type as a key=value body.
        assertEquals("productId=1&payType=wechatpay_h5", run.server.received("/pay/order").single().body)
        // The store then queries the created order by its orderSn. The server has not marked it
        // paid, so the toast appears.
        assertEquals("ORDER1", run.server.received("/pay/query").single().query["orderSn"])
        assertFalse(store.isFinishing)

        // Marks the next order paid in advance and clears the loading flag left by the first order
        // before placing the second.
        run.server.markPaid("ORDER2")
        pay.isLoading = false
        pay.createPayOrder(1)
        waitUntil { store.isFinishing }
    }

    @Test
    fun aNetworkFailureShowsTheNetworkErrorMessage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java)
        // Closing the server before the store starts makes its first request fail.
        run.close()
        Robolectric.buildActivity(StoreActivity::class.java, intent).setup()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Network error, please try again" }
    }
}

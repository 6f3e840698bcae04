/*
 * Subscription screen that shows membership state from MemberHolder and drives payment checks
 * through the activity-shared PayViewModel. Tapping WeChat or Alipay sets source and redraws the
 * state. Each pay order event starts queryPayOrder, and a result with code 200 finishes the
 * activity once the loaded orders include both ai_member and lifetime products. onResume repeats
 * the query for the current order when the model's isLoading flag is set.
 */
package com.belvinex.shared.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.belvinex.share.R
import com.belvinex.share.databinding.BelvinexFragmentSubcribeBinding
import com.belvinex.shared.viewmodel.PayViewModel

import com.belvinex.shared.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import member.MemberHolder

@AndroidEntryPoint(BaseFragment::class)
class SubscribeFragment : Hilt_SubscribeFragment() {

    private val viewModel by activityViewModels<PayViewModel>()

    /**
     * Set only by the two payment buttons; reading it before either is tapped throws.
     */
    lateinit var source: String
    lateinit var viewBinding: BelvinexFragmentSubcribeBinding

    override fun getTitleId(): Int {
        return R.string.belvinex_store_title
    }

    override fun shouldShowBackButton(): Boolean {
        return true
    }

    override fun shouldShowTitle(): Boolean {
        return true
    }

    override fun bindEvents() {
        viewBinding.tvWechat.setOnClickListener {
            source = "wx"

            refreshSubscriptionState()
        }
        viewBinding.btnAlipay.setOnClickListener {
            source = "ali"

            refreshSubscriptionState()
        }
        viewBinding.tvFollow.setOnClickListener {
            WeChatApi.openWeChatSubscription("WECHAT_ACCOUNT_ID")
        }
        // These observers are bound to the activity's lifecycle rather than the view's, so they
        // stay registered while the activity lives.
        viewModel.payOrders.observe(requireActivity()) {
            refreshSubscriptionState()
        }

        viewModel.payOrderEvent.observe(requireActivity()) {
            // Each emitted order starts a status query by its orderSn; a null value is ignored.
            it?.let { order -> viewModel.queryPayOrder(order.orderSn) }
        }

        viewModel.payResultEvent.observe(requireActivity()) { result ->
            when (result?.code) {
                200 -> {
                    val sorted = viewModel.payOrders.value?.map { it.productName }

                    // Names from the currently loaded orders: for example, [ai_member, lifetime]
                    // finishes the activity, while [ai_member] alone does not; with no orders
                    // loaded, nothing happens.
                    if (sorted?.contains("ai_member") == true && sorted.contains("lifetime")) {
                        finishActivity()
                    }
                }
            }
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return BelvinexFragmentSubcribeBinding.inflate(layoutInflater, container, false).apply {
            this@SubscribeFragment.viewBinding = this
        }.root
    }

    fun refreshSubscriptionState() {
        val memberInfo = MemberHolder.memberInfo
        viewBinding.apply {
            // A null memberInfo is treated the same as a non-member.
            if (memberInfo != null && memberInfo.isMember) {
                tvMembership.setText(R.string.belvinex_enhance_membership)
                tvSubscribe.setText(R.string.belvinex_again_buy)
                llMemberTime.visibility = View.VISIBLE
                llBenefits.visibility = View.GONE
                // Permanent members see a fixed lifetime label as the start; others see playTime,
                // read as epoch milliseconds and formatted as yyyy-MM-dd in the device locale.
                val startTime = if (memberInfo.isPermanentMember) {
                    getText(R.string.belvinex_lifetime_member)
                } else {
                    val date = Date(memberInfo.playTime)
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                }
                tvStartTime.text = startTime
                // The end date is shown for permanent members too, formatted the same way.
                val date = Date(memberInfo.expireTime)
                val endTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                tvEndTime.text = endTime
            } else {
                tvMembership.setText(R.string.belvinex_xiuxian_membership)
                tvSubscribe.setText(R.string.belvinex_immediate_subscription)
                llMemberTime.visibility = View.GONE
                llBenefits.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so the current state shows before any click or order update.
        refreshSubscriptionState()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before querying so later resumes don't repeat the query; if no order
        // event was ever set, nothing is queried.
        if (viewModel.isLoading) {
            viewModel.isLoading = false
            viewModel.payOrderEvent.value?.let {
                viewModel.queryPayOrder(it.orderSn)
            }
        }

    }
}

/*
 * Exposes the remote API calls to the data layer, with each method passing one ApiService call to
 * BaseDataSource's requestCall and returning what requestCall returns. The payment methods build
 * on one another: an order created by createPayOrder yields an order number that payOrderQuery and
 * payOrderRecovery take as orderSn.
 */
package com.belvinex.shared.data.source.remote

import api.ApiService
import com.belvinex.shared.data.source.BaseDataSource
import app.model.AdEcpmModel
import app.model.AdPriorityRequestModel
import report.AdStatusReportModel

class RemoteDataSource(private val apiService: ApiService) : BaseDataSource() {

    fun getAppConfig() = requestCall {
        apiService.getAppConfig()
    }

    fun adReport(report: AdStatusReportModel) = requestCall {
        apiService.adReport(report)
    }

    fun getAdPrioritySort(request: AdPriorityRequestModel) = requestCall {
        apiService.getAdPrioritySort(request)
    }

    fun addAdEcpmReport(data: AdEcpmModel) = requestCall {
        apiService.addAdEcpmReport(data)
    }

    /**
     * app 支付通道
     */
    fun createPayOrder(productId: Int) = requestCall {
        // The pay type is fixed to "wechatpay_h5" for every order; callers choose only the
        // product.
        apiService.createPayOrder(productId = productId, payType = "wechatpay_h5")
    }

    fun getProducts() = requestCall {
        apiService.getProducts()
    }

    /**
     * 订单查询
     */
    fun payOrderQuery(orderSn: String) = requestCall {
        apiService.payOrderQuery(orderSn = orderSn)
    }

    /**
     * 订单信息修复
     */
    fun payOrderRecovery(orderSn: String) = requestCall {
        apiService.payOrderRecovery(orderSn = orderSn)
    }

    fun appVerifier() = requestCall {
        apiService.appVerifier()
    }
}

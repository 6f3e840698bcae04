/*
 * Loads a product list and drives an order payment flow over PayRepository.dataSource. Each call
 * collects a flow of results tagged with a Status and ignores any status other than SUCCESS and
 * FAILED. Successful data goes into payOrders or one of the event fields. Failures become a
 * message through showMessage, using a network-error string when no message is given.
 * createPayOrder refuses to overlap itself through isLoading, while the recovery and query calls
 * have no such guard.
 */
package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belvinex.shared.R
import com.belvinex.shared.data.model.PayOrderStatusCode
import com.belvinex.shared.data.model.Status
import com.belvinex.shared.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import pay.PayRepository
import timber.log.Timber
import app.model.PayResponseModel
import app.model.ProductsModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class PayViewModel @Inject constructor(
    application: Application,
    protected val payRepository: PayRepository,
) : BaseViewModel(application) {

    private val _payOrders = MutableLiveData<List<ProductsModel>>(null)
    val payOrders: MutableLiveData<List<ProductsModel>> = _payOrders

    var isPaying = false

    /**
     * Set while createPayOrder has a request running, and cleared only when a SUCCESS or FAILED
     * result arrives, so a flow that ends with neither leaves it set and blocks later orders.
     */
    var isLoading = false

    /**
     * Receives the data of a created order after a successful createPayOrder.
     */
    val payOrderEvent = SingleLiveEvent<PayResponseModel>()

    /**
     * Fired by queryPayOrder with TRADE_SUCCESS when the queried order reports isPaySuccess.
     */
    val payResultEvent = SingleLiveEvent<PayOrderStatusCode>()

    /**
     * Fired by queryPayOrder with WAIT_BUYER_PAY when the order is found but not paid.
     */
    val payErrorEvent = SingleLiveEvent<PayOrderStatusCode>()

    /**
     * Products load once per ViewModel instance.
     */
    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared, and
        // assigning value directly relies on that scope's main-thread dispatcher.
        viewModelScope.launch {
            payRepository.dataSource
                    .getProducts()
                    .collect {
                        Timber.d("it.requestStatus: ${it.status}")
                        when (it.status) {
                            Status.SUCCESS -> {
                                _payOrders.value = it.data
                                Timber.d("it.requestStatus: ${it.status} ${it.data}")
                            }
                            Status.FAILED -> {
                                // A failure with no message falls back to the generic
                                // network-error string instead of showing nothing.
                                if (it.message == null) {
                                    showMessage(context.getString(R.string.message_network_error))
                                } else {
                                    showMessage(it.message)
                                }
                            }
                            else -> {}
                        }
                    }
        }
    }

    fun createPayOrder(id: Int) {
        // A second call while an order is being created returns at once, so a double tap sends one
        // request.
        if (isLoading) return
        isLoading = true
        viewModelScope.launch {
            payRepository.dataSource
                    .createPayOrder(id)
                    .collect {
                        when (it.status) {
                            Status.SUCCESS -> {
                                it.message?.let {
                                    Timber.d("payOrderId ${it}")
                                }
                                // isLoading is reset before payOrderEvent is set, so an observer
                                // reacting to the event can start another order without being
                                // blocked.
                                isLoading = false
                                payOrderEvent.value = it.data
                            }
                            Status.FAILED -> {
                                isLoading = false
                                if (it.message == null) {
                                    showMessage(context.getString(R.string.message_network_error))
                                } else {
                                    showMessage(it.message)
                                }
                            }
                            else -> {}
                        }
                    }
        }
    }

    /**
     * A null orderSn is sent as an empty string. No event or message is published from this call,
     * and a success message is only logged.
     */
    fun payOrderRecovery(orderSn: String?) {
        viewModelScope.launch {
            payRepository.dataSource
                    .payOrderRecovery(orderSn ?: "")
                    .collect {
                        when (it.status) {
                            Status.SUCCESS -> {
                                it.message?.let {
                                    Timber.d("payOrderId ${it}")
                                }
                            }
                            Status.FAILED -> {

                            }
                            else -> {}
                        }
                    }
        }
    }

    /**
     * With no loading guard, repeated calls start parallel queries that can each fire their own
     * event.
     */
    fun queryPayOrder(orderSn: String) {
        viewModelScope.launch {
            payRepository.dataSource
                    .payOrderQuery(orderSn)
                    .collect {
                        when (it.status) {
                            Status.SUCCESS -> {
                                // A success result with null data fires neither event.
                                it.data?.let {
                                    if (it.isPaySuccess){
                                        payResultEvent.value = PayOrderStatusCode.TRADE_SUCCESS
                                    }else{
                                        payErrorEvent.value = PayOrderStatusCode.WAIT_BUYER_PAY
                                    }
                                }
                            }
                            // Query failures are only logged, so neither event fires and no
                            // message is shown.
                            Status.FAILED -> {
                                it.message?.let {
                                    Timber.d("payOrderId ${it}")
                                }
                            }
                            else -> {}
                        }
                    }
        }
    }
}

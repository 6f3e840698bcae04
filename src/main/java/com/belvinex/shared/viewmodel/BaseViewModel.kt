/*
 * Gives view models the application context and a shared messageEvent, which showMessage fills
 * with a ShowMessageAction wrapping a MessageHolder whose text is the given string.
 */
package com.belvinex.shared.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvinex.shared.livedata.SingleLiveEvent
import app.messages.MessageHolder
import app.messages.ShowMessageAction

open class BaseViewModel(@field:SuppressLint("StaticFieldLeak") val context: Application) : AndroidViewModel(context) {

    val messageEvent = SingleLiveEvent<Any>()

    fun showMessage(message: String) {
        messageEvent.value = ShowMessageAction(MessageHolder().apply {
            this.text = message
        })
    }
}

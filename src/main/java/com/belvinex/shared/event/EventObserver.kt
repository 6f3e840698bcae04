/*
 * Passes each ShowMessageAction's message to onContent at most once. The action is marked read on
 * its first delivery, so later deliveries of the same action are skipped.
 */
package com.belvinex.shared.event

import androidx.lifecycle.Observer
import app.messages.MessageHolder
import app.messages.ShowMessageAction

class EventObserver<T>(private val onContent: (MessageHolder) -> Unit) : Observer<ShowMessageAction> {
    override fun onChanged(event: ShowMessageAction) {
        val content = if (event.isRead) {
            null
        } else {
            event.isRead = true
            event.message
        }
        if (content != null) {
            onContent(content)
        }
    }
}

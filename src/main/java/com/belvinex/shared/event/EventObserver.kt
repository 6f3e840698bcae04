package com.belvinex.shared.event

import androidx.lifecycle.Observer
import app.messages.ShowMessageAction

class EventObserver<T> : Observer<ShowMessageAction> {
    /**
     * The first delivery marks the event handled, so later deliveries of the same event yield no
     * content.
     */
    override fun onChanged(event: ShowMessageAction) {
        val content = if (event.isRead) {
            null
        } else {
            event.isRead = true
            event.message
        }
        if (content != null) {
            // No handler is attached for unhandled content
            throw NullPointerException()
        }
    }
}

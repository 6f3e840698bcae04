package com.belvinex.shared.event

/**
 * How a message is shown to the user.
 */
enum class MessageType {
    /**
     * BaseActivity shows every ShowMessageAction as a short toast.
     */
    TOAST_TEXT,
}

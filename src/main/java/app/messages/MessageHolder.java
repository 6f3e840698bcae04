/*
 * Holds a message text whose type is always reported as toast text.
 */
package app.messages;

import com.belvinex.shared.event.MessageType;

public final class MessageHolder {
    public String text;

    public final MessageType getType() {
        return MessageType.TOAST_TEXT;
    }
}

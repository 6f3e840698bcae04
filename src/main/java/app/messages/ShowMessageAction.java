/*
 * Wraps a message together with a mutable flag recording whether it was read.
 */
package app.messages;

public final class ShowMessageAction {
    public boolean isRead;
    public final MessageHolder message;

    public ShowMessageAction(MessageHolder message) {
        this.message = message;
    }
}

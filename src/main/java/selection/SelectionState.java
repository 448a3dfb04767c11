package selection;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The conversation screen's state that the message rows read: its message list, whether the chat
 * takes input, and whether the buttons of earlier messages stay usable (allowAll).
 */
public final class SelectionState {
    public boolean allowAll;
    public boolean enabled = true;
    public RecyclerView messageList;

    public boolean isEnabled() {
        return enabled;
    }

    public RecyclerView getMessageList() {
        return messageList;
    }
}

package selection;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The conversation screen's state that the message rows read: its message list, whether the chat
 * takes input, and whether the buttons of the messages since the user's last one are usable as they
 * are (allowAll; when false, the past actions' rule decides for them too).
 */
public final class SelectionState {
    public boolean allowAll = true;
    public boolean enabled = true;
    public RecyclerView messageList;

    public boolean isEnabled() {
        return enabled;
    }

    public RecyclerView getMessageList() {
        return messageList;
    }
}

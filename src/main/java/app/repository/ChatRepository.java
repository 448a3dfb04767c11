package app.repository;

import java.util.ArrayList;
import java.util.List;

/** The conversation shown on screen: its entries (model.ChatEntry) in order. */
public final class ChatRepository {
    public final List entries = new ArrayList();
    /** The list that shows the entries (app.chat.ui2.MessageAdapter); null while no screen shows them. */
    public androidx.recyclerview.widget.RecyclerView.Adapter adapter;
}

package app.repository;

import java.util.ArrayList;
import java.util.List;

/** The conversation shown on screen: its entries (model.ChatEntry) in order. */
public final class ChatRepository {
    public final List entries = new ArrayList();
}

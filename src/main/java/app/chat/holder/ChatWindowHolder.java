package app.chat.holder;

/** Holds the chat window view (a ChatWindowViewImpl) that console errors are reported to. */
public final class ChatWindowHolder {
    public Object view;
}

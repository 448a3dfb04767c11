package app.chat.dialog;

import android.app.Dialog;

/** The chat screen and the dialog it shows, if any. */
public final class ChatScreen {
    public Dialog dialog;
}

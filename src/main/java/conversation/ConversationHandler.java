package conversation;

import android.os.Handler;
import android.os.Looper;

/** The conversation screen's handler, on the main thread. */
public final class ConversationHandler extends Handler {
    public ConversationHandler() {
        super(Looper.getMainLooper());
    }
}

package inbox;

import android.content.Context;

/**
 * A message center page shown in a web view: the url loading now (set when a page starts) and the
 * listener that hears the taps and load errors of the page.
 */
public final class ChatSession {

    public Context context;
    public String currentUrl;
    public Listener listener;

    public ChatSession(Context context) {
        this.context = context;
    }

    public interface Listener {
        /** A link of the page was tapped. */
        void onItemClick();

        /** The page failed to load; url is null for an SSL error. */
        void onError(int errorCode, String description, String url);
    }
}

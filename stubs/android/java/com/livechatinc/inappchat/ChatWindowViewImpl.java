// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The embedded chat window view; activity_main.xml inflates it as embedded_chat_window. It shows
 * nothing: the chat page it hosts is the vendor's. The fields keep the library's short names,
 * which the app's code reads.
 */
public class ChatWindowViewImpl extends FrameLayout implements ChatWindowView {

    /** The web view the chat page loads in. */
    public WebView d;

    /** The popup web view of a social login, while one is open. */
    public WebView h;

    /** The host's listener. */
    public ChatWindowEventsListener i;

    /** The web page's pending file upload, answered once with the picked files or null. */
    public ValueCallback<Uri[]> j;

    /** The configuration the chat page is opened with. */
    public ChatWindowConfiguration k;

    /** Whether the chat window has been initialized. */
    public boolean l;

    /** Whether the chat page has loaded. */
    public boolean m;

    public ChatWindowViewImpl(Context context) {
        super(context);
    }

    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reloads the chat page. */
    public void e() {
        if (d != null) {
            d.reload();
        }
    }

    /** Shows an error of the chat window unless the host handled it. */
    public static void b(ChatWindowViewImpl view, boolean handled, ChatWindowErrorType errorType, int errorCode) {
    }

    /** The custom parameters of a configuration (keys not starting with KEY_), as key=value pairs. */
    public static String c(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey().startsWith("KEY_")) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return Uri.encode(builder.toString());
    }
}

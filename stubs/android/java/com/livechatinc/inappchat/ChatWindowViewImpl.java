// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.livechatinc.inappchat.models.NewMessageModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The embedded chat window view; activity_main.xml inflates it as embedded_chat_window. The
 * vendor's chat page can't be had: this plain window shows the conversation, a text field, Send
 * and Close. A sent text goes to the stand-in server's live chat (POST livechat/messages, at
 * api.ApiConfig.BASE_URL), whose agent's answer comes back as a new message; the listener gets
 * the window's events (initialized, shown or hidden, new message, error) as the library gives
 * them. The fields keep the library's short names, which the app's code reads.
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

    private final TextView conversation;
    private final EditText input;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ChatWindowViewImpl(Context context) {
        this(context, null);
    }

    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        conversation = new TextView(context);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> send(input.getText().toString()));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> hideChatWindow());
        column.addView(conversation);
        column.addView(input);
        column.addView(send);
        column.addView(close);
        addView(column);
        setVisibility(View.GONE);
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        k = configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        i = listener;
    }

    /** Starts a new conversation and tells the listener that the window is ready. */
    public void initialize() {
        conversation.setText("");
        l = true;
        if (i != null) i.onWindowInitialized();
    }

    public void showChatWindow() {
        setVisibility(View.VISIBLE);
        if (i != null) i.onChatWindowVisibilityChanged(true);
    }

    public void hideChatWindow() {
        setVisibility(View.GONE);
        if (i != null) i.onChatWindowVisibilityChanged(false);
    }

    /** Sends the visitor's text off the main thread; the answer or the error comes back on it. */
    private void send(String text) {
        if (text.trim().isEmpty()) return;
        conversation.append("You: " + text + "\n");
        input.setText("");
        Map<String, String> params = k.a();
        new Thread(() -> {
            int code = WebViewClient.ERROR_CONNECT;
            String description;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(api.ApiConfig.BASE_URL + "livechat/messages").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                JSONObject body = new JSONObject().put("group", params.get("KEY_GROUP_ID"))
                        .put("name", params.get("KEY_VISITOR_NAME")).put("email", params.get("KEY_VISITOR_EMAIL"))
                        .put("text", text);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) in.transferTo(bytes);
                JSONObject answer = new JSONObject(bytes.toString("UTF-8"));
                if (code == 200) {
                    NewMessageModel message = new NewMessageModel(answer.getString("author"), answer.getString("text"));
                    main.post(() -> receive(message));
                    return;
                }
                description = answer.optString("message", null);
            } catch (Exception e) {
                description = e.getMessage();
            }
            int errorCode = code;
            String errorDescription = description;
            main.post(() -> {
                boolean handled = i != null && i.onError(ChatWindowErrorType.WebViewClient, errorCode, errorDescription);
                b(this, handled, ChatWindowErrorType.WebViewClient, errorCode);
            });
        }).start();
    }

    private void receive(NewMessageModel message) {
        m = true;
        conversation.append(message.getAuthor() + ": " + message.getText() + "\n");
        if (i != null) i.onNewMessage(message, getVisibility() == View.VISIBLE);
    }

    /** Reloads the chat page. */
    public void e() {
        if (d != null) {
            d.reload();
        }
    }

    /** Shows an error of the chat window unless the host handled it. */
    public static void b(ChatWindowViewImpl view, boolean handled, ChatWindowErrorType errorType, int errorCode) {
        if (!handled) view.conversation.append("Chat error " + errorCode + "\n");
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

package app.socket;

import app.chat.support.AppUtilities;
import app.chat.ui.ChatController;
import app.chat.ui.ChatSocketManager;

import chatmodel.Message;
import chatmodel.MessageParser;
import model.ChatEntry;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Listens to the chat socket: an open socket is state 2 and ends the reconnecting; a message is
 * added to the conversation as the bot's (a text, cards with their choices or an attachment as the
 * SDK parses them, any other as its text or raw JSON), and its list shows it; a closed or failed socket is state 3, and a failure that
 * wasn't asked for starts reconnecting.
 */
public final class SocketListener extends WebSocketListener {

    public AppUtilities settings;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        ChatSocketManager manager = ChatSocketManager.INSTANCE;
        manager.state = 0;
        manager.reconnecting = false;
        manager.setState(2);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        String message = text;
        Message parsed = null;
        try {
            JSONObject payload = new JSONObject(text).optJSONObject("messagePayload");
            parsed = MessageParser.parse(payload);
            if (payload != null && payload.has("text")) {
                message = payload.getString("text");
            }
        } catch (Exception e) {
            // Not JSON: the text itself is the message.
        }
        // The conversation and its list change on the main thread.
        ChatController controller = (ChatController) settings.secondary;
        String shown = message;
        Message bot = parsed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bot != null) {
                controller.chatStore.entries.add(new ChatEntry(bot, "BOT", new Date()));
            } else {
                controller.addBotMessage(shown);
            }
            if (controller.chatStore.adapter != null) {
                controller.chatStore.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        ChatSocketManager.INSTANCE.setState(ChatSocketManager.FAILED);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        ChatSocketManager manager = ChatSocketManager.INSTANCE;
        manager.setState(ChatSocketManager.FAILED);
        if (!manager.closeRequested) {
            manager.scheduleReconnect();
        }
    }
}

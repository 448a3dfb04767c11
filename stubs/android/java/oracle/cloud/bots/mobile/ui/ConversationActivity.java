// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.chat.support.AppUtilities;
import app.chat.ui.ChatController;
import app.chat.ui.ChatServerConfig;
import app.chat.ui.ChatSocketManager;
import app.chat.ui.ConnectionTask;
import app.repository.ChatRepository;
import okhttp3.OkHttpClient;

/**
 * The SDK's conversation screen. Only the members the app calls are here. Opening it starts the
 * session: a ChatController over a new conversation store, and ChatSocketManager.INSTANCE set up
 * with the chat configuration (the bot's host, api.ApiConfig.CHAT_BOT_HOST) and connecting.
 */
public class ConversationActivity extends FragmentActivity {

    /** The open conversation screen's handler; null while none is open. */
    public static conversation.ConversationHandler p;

    /** The pattern of the text shown as links; null for the default links. */
    public static ui.LinkPattern linkPattern;

    /** The session of the open screen. */
    public ChatController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        ChatSocketManager manager = ChatSocketManager.INSTANCE;
        controller = new ChatController();
        controller.context = this;
        controller.chatStore = new ChatRepository();
        controller.socketManager = manager;
        ChatController.preferences = getSharedPreferences("chat", MODE_PRIVATE);
        ChatServerConfig config = new ChatServerConfig();
        config.host = api.ApiConfig.CHAT_BOT_HOST;
        config.timeoutMs = 30_000L;
        config.reconnectDelayMs = 1_000L;
        config.maxReconnectAttempts = 3;
        manager.config = config;
        manager.chatListener = new OkHttpClient();
        manager.requestSettings = new AppUtilities();
        manager.requestSettings.secondary = controller;
        manager.uriBuilder = new Uri.Builder();
        manager.closeRequested = false;
        manager.setState(ChatSocketManager.CONNECTING);
        new Thread(new ConnectionTask(0, manager, false, manager.uriBuilder)).start();
    }

    @Override
    protected void onDestroy() {
        ChatSocketManager.INSTANCE.close(true);
        super.onDestroy();
    }

    /**
     * Closes the given conversation screen; app.di.RecreateActivityTask runs this for mode 0,
     * while its other modes recreate the activity instead.
     */
    public static void n(Activity activity) {
        activity.finish();
    }
}

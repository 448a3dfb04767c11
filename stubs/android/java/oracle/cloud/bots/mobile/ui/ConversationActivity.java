// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.chat.support.AppUtilities;
import app.chat.ui.ChatController;
import app.chat.ui.ChatServerConfig;
import app.chat.ui.ChatSocketManager;
import app.chat.ui.ConnectionTask;
import app.chat.ui2.MessageAdapter;
import app.conversation.db.ConversationDao;
import app.conversation.db.DeleteConversationRunnable;
import app.repository.ChatRepository;
import chat.ApiFactory;
import chatmodel.TextMessage;
import config.ChatConfigHolder;
import model.ChatEntry;
import model.ChatMessageDraft;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import oracle.cloud.bots.mobile.core.internals.Dao.ConversationDatabase;
import oracle.cloud.bots.mobile.core.internals.Dao.ConversationDatabase_Impl;
import selection.SelectionState;
import session.ChatSessions;
import storage.ScannerHolder;

/**
 * The SDK's conversation screen. Only the members the app calls are here. Opening it starts the
 * session: a ChatController over a new conversation store and the conversation database, and
 * ChatSocketManager.INSTANCE set up with the chat configuration (the bot's host,
 * api.ApiConfig.CHAT_BOT_HOST) and connecting. A plain screen: the app's MessageAdapter shows the
 * conversation (first the user's stored messages), over a text field, a Send button that hands a
 * text that isn't blank to the controller, and a button that deletes the stored conversation.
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
        p = new conversation.ConversationHandler();
        if (!ChatConfigHolder.isReady()) {
            ChatConfigHolder.instance = new ChatConfigHolder("guest", null);
        }
        ChatSessions.open(ChatConfigHolder.instance.config.userId);
        ChatSocketManager manager = ChatSocketManager.INSTANCE;
        controller = new ChatController();
        controller.context = this;
        controller.chatStore = new ChatRepository();
        controller.socketManager = manager;
        // The screen is the session's window: its timer state gets the socket's state changes.
        controller.window = new app.chat.ui.ChatConnection();
        controller.window.timerState = new app.chat.timer.ChatTimerState();
        controller.sessionId = ChatSessions.current().user.userId;
        ChatController.preferences = getSharedPreferences("chat", MODE_PRIVATE);
        ScannerHolder holder = new ScannerHolder();
        holder.dao = new ConversationDao((ConversationDatabase_Impl)
            Room.databaseBuilder(this, ConversationDatabase.class, "conversation.db").build());
        controller.executor = new ApiFactory();
        controller.executor.holder = holder;
        runStored(0);
        for (Object row : controller.executor.conversations) {
            controller.chatStore.entries.add(entry((ChatMessageDraft) row));
        }

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        SelectionState state = new SelectionState();
        state.messageList = list;
        MessageAdapter adapter = new MessageAdapter(this, controller.chatStore.entries, state, (latitude, longitude) -> { });
        list.setAdapter(adapter);
        controller.chatStore.adapter = adapter;
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(view -> {
            // An empty (or blank) text is not sent.
            if (input.getText().toString().trim().isEmpty()) return;
            controller.sendUserMessage(new TextMessage(input.getText().toString(), false));
            input.setText("");
            adapter.notifyDataSetChanged();
        });
        column.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        column.addView(input, new LinearLayout.LayoutParams(-1, -2));
        column.addView(send, new LinearLayout.LayoutParams(-1, -2));
        Button delete = new Button(this);
        delete.setText("Delete conversation");
        delete.setOnClickListener(view -> {
            runStored(1);
            controller.chatStore.entries.clear();
            adapter.notifyDataSetChanged();
        });
        column.addView(delete, new LinearLayout.LayoutParams(-1, -2));
        setContentView(column);

        ChatServerConfig config = new ChatServerConfig();
        config.host = api.ApiConfig.CHAT_BOT_HOST;
        config.timeoutMs = 30_000L;
        config.reconnectDelayMs = 1_000L;
        config.maxReconnectAttempts = 3;
        manager.config = config;
        manager.chatListener = new OkHttpClient();
        manager.botsService = new oracle.cloud.bots.mobile.core.internals.BotsService(getApplicationContext());
        manager.requestSettings = new AppUtilities();
        manager.requestSettings.secondary = controller;
        manager.uriBuilder = new Uri.Builder();
        manager.closeRequested = false;
        manager.setState(ChatSocketManager.CONNECTING);
        // The manager hears the network's changes while the screen is open.
        ContextCompat.registerReceiver(this, manager, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);
        new Thread(new ConnectionTask(0, manager, false, manager.uriBuilder)).start();
    }

    /** Runs DeleteConversationRunnable's mode (0 loads the user's stored messages, 1 deletes them) and waits for it. */
    private void runStored(int mode) {
        Thread thread = Thread.currentThread();
        synchronized (thread) {
            new Thread(new DeleteConversationRunnable(controller.executor, thread, mode)).start();
            try {
                thread.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A stored message as the conversation shows it: its text, sender and time. */
    private static ChatEntry entry(ChatMessageDraft row) {
        String text = "";
        Date date = new Date();
        try {
            JSONObject payload = new JSONObject(row.payload).optJSONObject("messagePayload");
            text = payload == null ? row.payload : payload.optString("text");
            date = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").parse(row.timeStamp);
        } catch (Exception e) {
            // A row that isn't a message's JSON shows as it is, at the time it is read.
        }
        ChatEntry entry = new ChatEntry(new TextMessage(text, false), row.type, date);
        entry.outgoing = row.status;
        return entry;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(ChatSocketManager.INSTANCE);
        ChatSocketManager.INSTANCE.close(true);
        controller.chatStore.adapter = null;
        p = null;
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

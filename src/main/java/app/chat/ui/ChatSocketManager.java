/*
 * Owns the chat websocket. It opens connections on background threads through ConnectionTask and
 * keeps a connection code, which it pushes to the controller's timer state. After a failure it
 * retries up to a configured count, and it reacts to connectivity broadcasts by reconnecting or
 * marking the link failed. A static INSTANCE is built when the class loads. config, uriBuilder,
 * chatListener and requestSettings must be set before a connection is started, and
 * requestSettings.secondary must hold a ChatController for setState to work.
 */
package app.chat.ui;

import app.network.ActivityHolder;
import okhttp3.OkHttpClient;

import config.ChatConfigHolder;

import app.chat.timer.ChatTimerState;

import app.config.ConfigPrefs;

import app.monitor.NetworkListener;

import app.tasks.RetryRunnable;

import codes.ResultCode;

import app.chat.support.AppUtilities;

import okhttp3.WebSocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import oracle.cloud.bots.mobile.core.internals.BotsService;

public final class ChatSocketManager extends BroadcastReceiver {

    public static final int CONNECTING = 1;
    public static final int FAILED = 3;
    private static final String LOG_TAG = "e";
    /**
     * Path appended to the scheme and host when ConnectionTask builds the socket URL.
     */
    public static final String SOCKET_END_POINT = "/chat/v1/chats/sockets/androidsdk";

    /**
     * Full URL of the latest connection attempt, written by ConnectionTask.
     */
    public String socketUrl;

    public Uri.Builder uriBuilder;
    public WebSocket socket;
    public ChatServerConfig config;
    public OkHttpClient chatListener;
    /**
     * Last value passed to setState; it starts at 0, and setState ignores a repeated value.
     */
    public int connectionCode;
    public ActivityHolder chatWindow;
    public BotsService botsService;
    public NetworkListener networkListener;
    public AppUtilities requestSettings;
    /**
     * Counts reconnection attempts; scheduleReconnect increases it after starting each attempt.
     */
    public int state;
    /**
     * Set when the first retry posts its timeout task; while it is false, scheduleReconnect treats
     * the limit as reached.
     */
    public boolean reconnecting;
    public boolean closeRequested;
    public boolean closing;
    public RetryRunnable reconnectTask;
    public Handler handler;

    public boolean connected;
    /**
     * When true, the next change to FAILED with a listener present triggers the disconnect
     * callback once.
     */
    public boolean pendingRecovery;

    public static final ChatSocketManager INSTANCE;

    static {
        // Runs on the thread that first loads the class. new Handler() binds to that thread's
        // Looper and throws if the thread has none.
        ChatSocketManager manager = new ChatSocketManager();
        manager.state = 0;
        manager.handler = new Handler();
        manager.connected = true;
        manager.pendingRecovery = false;
        INSTANCE = manager;
    }

    /**
     * Posts the reconnect timeout on the first attempt, then retries the connection
     * until the attempt limit is reached.
     */
    public void scheduleReconnect() {
        // Only the first call of a series posts the timeout task, which receives this manager.
        if (state == 0 && reconnecting == false) {
            reconnecting = true;
            reconnectTask = new RetryRunnable(this, 26);
            handler.postDelayed(reconnectTask, config.timeoutMs);
        }

        // With maxReconnectAttempts of 3, attempts run while state is 0, 1 and 2; the call at
        // state 3 sets FAILED and gives up.
        if (state >= config.maxReconnectAttempts || reconnecting == false) {
            if (Log.isLoggable("e", Log.DEBUG)) {
                Log.d("e", "Reconnection attempts limit reached");
            }
            setState(FAILED);

            if (chatWindow != null) {
                ((ConfigPrefs) chatWindow.prefs).active = false;
            }
            return;
        }

        try {
            // Blocks the calling thread for the whole delay before the next attempt.
            Thread.sleep(config.reconnectDelayMs);
        } catch (InterruptedException e) {
            if (Log.isLoggable("e", Log.ERROR)) {
                Log.e("e",
                    "Error while waiting to reconnect to chat server", e);
            }
        }

        // Checked again after the sleep, because the public flag may have changed in the meantime.
        if (reconnecting) {
            if (Log.isLoggable("e", Log.DEBUG)) {
                Log.d("e",
                    new StringBuilder().append("Reconnection attempt ")
                        .append(state).toString());
            }
            setState(CONNECTING);
            Uri.Builder builder = uriBuilder;
            // enabled is true, so the task checks the network first and fails fast when offline.
            new Thread(new ConnectionTask(0, this, true, builder)).start();
            state += 1;
        }

    }

    /**
     * Sets the current state of the socket connection in ChatController and updates the UI
     * @param newState the new state of the connection based on the predefined state fields
     */
    public void setState(int newState) {
        // Repeated values are ignored, so the timer state sees each change only once.
        if (connectionCode == newState) {
            return;
        }

        connectionCode = newState;
        // Assumes secondary is a ChatController; a null value throws at getClass.
        ChatController controller = (ChatController) requestSettings.secondary;
        controller.getClass();
        ChatConnection connection = controller.window;
        if (connection != null) {
            ChatTimerState timerState = connection.timerState;
            if (timerState != null) {
                timerState.onConnectionStateChanged(newState);
            }
        }

        // The recovery hook fires only on a change to FAILED while pendingRecovery is set, and it
        // clears the flag first so the hook runs once.
        if (networkListener != null && ResultCode.isEqual(newState, FAILED) && pendingRecovery == true) {
            pendingRecovery = false;
            networkListener.getClass();
            // Reads the code of the shared INSTANCE rather than this object's code.
            if (ChatSocketManager.INSTANCE.connectionCode == FAILED) {
                ChatConfigHolder.onDisconnected();
            }
        }
    }

    /**
     * Tries to close the current socket.
     *
     * @param isSessionClosed stored as the closing flag
     */
    public void close(boolean isSessionClosed) {
        // Both flags are set even when there is no open socket to close.
        closeRequested = true;
        closing = isSessionClosed;

        // A socket is closed only when the code is 2 and a socket exists. 1000 is the WebSocket
        // normal-closure status, and the state then becomes FAILED.
        if (connectionCode == 2 && socket != null) {
            socket.close(1000, "Close");
            setState(FAILED);
        }
    }

    /**
     * Returns true if network connection is available, else false.
     *
     * @return true if network connection is available, else false.
     */
    public boolean isNetworkAvailable() {
        // botsService must be set. A missing active network or one that is not connected counts as
        // offline.
        ConnectivityManager connectionManager =
            (ConnectivityManager) botsService.getSystemService("connectivity");
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager) context.
            getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());

        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "Network connectivity changed to :" + isConnected);
        }

        // Reconnect once the network is back after a failed connection

        if (isConnected && ResultCode.isEqual(ChatSocketManager.FAILED, connectionCode)) {
            // Unlike scheduleReconnect, this starts the task with enabled false, so the task skips
            // its own network check and the attempt count is left unchanged.
            setState(CONNECTING);
            Uri.Builder builder = uriBuilder;
            new Thread(new ConnectionTask(0, this, false, builder)).start();
        }

        if (!isConnected) {
            // Losing the network marks the state FAILED at once, without scheduling a retry.
            setState(FAILED);
        }
    }
}

/*
 * target and extra change type with kind, so a task built with the wrong pairing throws
 * ClassCastException when it runs. For kind 0 the task builds the socket URL from the manager's
 * config and builder, then starts an OkHttp websocket whose listener carries the manager's
 * settings. The other kinds forward the enabled flag, an error source and a code to the chat
 * window view.
 */
package app.chat.ui;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Request.Builder;

import app.chat.web.ChatWebViewClient;

import app.chat.holder.ChatWindowHolder;

import app.config.ConfigPrefs;

import com.livechatinc.inappchat.ChatWindowErrorType;

import app.socket.SocketListener;

import android.net.Uri;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceError;

import com.livechatinc.inappchat.ChatWindowViewImpl;

/**
 * Runs the action chosen by kind: connecting the chat socket, or reporting a console
 * or web view error to the chat window.
 */
public final class ConnectionTask implements Runnable {

    /**
     * A ChatSocketManager for kind 0, a ChatWindowHolder for kind 1, and a ChatWebViewClient
     * otherwise.
     */
    public final Object target;
    /**
     * A Uri.Builder, a ConsoleMessage or a WebResourceError, matching kind.
     */
    public final Object extra;
    /**
     * For kind 0 it requests the network check; for the other kinds it is passed on to the window
     * view.
     */
    public final boolean enabled;
    public final int kind;

    public ConnectionTask(int kind, Object target, boolean enabled, Object extra) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ChatSocketManager manager = (ChatSocketManager)target;
                boolean startRetry = enabled;
                // Offline with the check requested: mark the state FAILED, deactivate the window
                // prefs and open nothing.
                if (startRetry && !manager.isNetworkAvailable()) {
                    manager.setState(ChatSocketManager.FAILED);
                    if (manager.chatWindow != null) {
                        ((ConfigPrefs)manager.chatWindow.prefs).active = false;
                    }

                    return;
                }


                String endPoint = ChatSocketManager.SOCKET_END_POINT;
                // The scheme follows config.secure. The joined scheme, host and endpoint string is
                // then set as the builder's encoded path, and the built string becomes socketUrl.
                endPoint = (((ChatSocketManager)target).config.secure ? "wss://" : "ws://")
                    .concat(((ChatSocketManager)target).config.host).concat(endPoint);

                Uri.Builder uriBuilder = (Uri.Builder)extra;
                ((ChatSocketManager)target).socketUrl = uriBuilder
                    .encodedPath(endPoint).build().toString();

                ChatSocketManager instance = ChatSocketManager.INSTANCE;
                if (Log.isLoggable("e", Log.DEBUG)) {
                    Log.d("e", new StringBuilder()
                        .append("Initiating websocket connection to server. URL: ")
                        .append(((ChatSocketManager)target).socketUrl).toString());
                }

                Builder requestBuilder = new Builder();
                requestBuilder.url(((ChatSocketManager)target).socketUrl);
                Request request = requestBuilder.build();

                // newWebSocket returns at once; the connection proceeds asynchronously and its
                // events go to the listener.
                OkHttpClient client = ((ChatSocketManager)target).chatListener;
                SocketListener listener = new SocketListener();
                // The listener receives the manager's requestSettings, which setState also reads
                // to reach the controller.
                listener.settings = ((ChatSocketManager)target).requestSettings;
                ((ChatSocketManager)target).socket = client.newWebSocket(request, listener);
                    break;
            case 1 :
                ChatWindowViewImpl viewImpl = (ChatWindowViewImpl)((ChatWindowHolder)target).view;
                boolean startRetry1 = enabled;
                ConsoleMessage message = (ConsoleMessage)extra;
                ChatWindowErrorType errorSource = ChatWindowErrorType.Console;
                message.message();
                // Console messages carry no error code, so -1 is passed in its place.
                ChatWindowViewImpl.b(viewImpl, startRetry1, errorSource, -1);
                break;
            default:
                // Any kind other than 0 and 1 lands here and forwards the web view's error code.
                ChatWindowViewImpl chatWindowView = (ChatWindowViewImpl)((ChatWebViewClient)target).target;
                boolean startRetry2 = enabled;
                WebResourceError errorData  = (WebResourceError) extra;
                // WebResourceError and getErrorCode exist only from API level 23.
                int code = errorData.getErrorCode();
                String description = String.valueOf(errorData.getDescription());
                ChatWindowErrorType errorSource1 = ChatWindowErrorType.WebViewClient;
                ChatWindowViewImpl.b(chatWindowView, startRetry2, errorSource1, code);
        }
    }
}

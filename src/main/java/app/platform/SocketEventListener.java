/*
 * Handles Socket.IO events for a SocketManager, choosing the handling by kind. Kind 0 marks a
 * successful connection, kinds 1 and 2 react to connect errors and disconnects, and kinds 3 and
 * above handle incoming messages. The reconnects and message jobs run as GlobalScope coroutines,
 * so they are not tied to any lifecycle. The connection handlers share retryCount on the manager,
 * which controls when failures are reported to Crashlytics.
 */
package app.platform;

import android.util.Log;
import be.evvaria.meridianbet.auth.AuthenticationManager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class SocketEventListener implements Emitter.Listener {
    public final int kind;
    public final SocketManager socket;

    public SocketEventListener(SocketManager socketManager, int i) {
        this.kind = i;
        this.socket = socketManager;
    }

    @Override
    public final void call(Object... objArr) {
        SocketManager managerListenToEvent = this.socket;
        Socket socketConnection;
        Object message;
        switch (this.kind) {
            case 0: {
                // Resetting retryCount to 0 means the next connect error after this successful
                // connection is reported again.
                managerListenToEvent.retryCount = 0;
                Log.d("SOCKET_", "Socket connected " + managerListenToEvent.socket);
                return;
            }
            case 1: {
                Log.d("SOCKET_", "EVENT_CONNECT_ERROR " + objArr);
                // The event must carry at least one argument, because objArr[0] is read without a
                // check.
                String error = "Socket connection error: " + objArr[0];
                // Only the first failure after a successful connection is reported.
                if (managerListenToEvent.retryCount == 0) {
                    Log.d("SOCKET_", "send log to firebase");
                    FirebaseCrashlytics rec = FirebaseCrashlytics.getInstance();
                    String accessToken = AuthenticationManager.INSTANCE.getAccessToken(managerListenToEvent.application);
                    // Only whether a token exists is logged: the token value is replaced by
                    // "[REDACTED]", and an empty string is used when there is no token.
                    String logMessage = "EVENT_CONNECT_ERROR -> " + error + ", token: "
                            + (accessToken == null ? "" : "[REDACTED]");
                    rec.log(logMessage);
                    // A generic RuntimeException is recorded so that the breadcrumb logged above
                    // appears as a non-fatal event in Crashlytics.
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("EVENT_CONNECT_ERROR"));
                }
                // A reconnect is launched on every connect error, including errors that are not
                // reported.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectJob(managerListenToEvent, null));
                return;
            }
            case 2: {
                Log.d("SOCKET_", "EVENT_DISCONNECT " + objArr);
                Objects.toString(objArr[0]);
                // A disconnect the client asked for itself is not followed by a reconnect.
                if ("io client disconnect".equals(objArr[0])) return;
                // Any other disconnect reason, such as a server-side drop, starts a reconnect
                // coroutine.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectJob(managerListenToEvent, null));
                return;
            }
            case 3: {
                socketConnection = managerListenToEvent.socket;
                message = objArr[0];
                Log.d("SOCKET_MESSAGE", "Received message for socket " + socketConnection + "-> " + message);
                // The whole argument array goes to the job, not only the first element that was
                // logged.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CasinoPromotionUpdateJob(managerListenToEvent, objArr, null));
                return;
            }
            // Kind 4 and any higher or unlisted kind are treated as balance-account messages.
            default: {
                socketConnection = managerListenToEvent.socket;
                message = objArr[0];
                Log.d("SOCKET_MESSAGE", "Received message for balance account " + socketConnection + "-> " + message);
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BalanceUpdateJob(managerListenToEvent, objArr, null));
                return;
            }
        }
    }
}

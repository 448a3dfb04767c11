package app.platform;

import Hd.r_2;
import android.util.Log;
import be.evvaria.meridianbet.auth.AuthenticationManager;
import java.util.Objects;
import nf.H_2;
import nf.j0_2;

/**
 * One listener class serves five socket events, chosen by kind: 0 connect, 1 connect error, 2
 * disconnect, 3 socket message, others balance message.
 */
public final class SocketEventListener implements Id.a_2 {
    public final int kind;
    public final SocketManager socket;

    public SocketEventListener(SocketManager socketManager, int i) {
        this.kind = i;
        this.socket = socketManager;
    }

    @Override
    public final void call(Object[] objArr) {
        SocketManager managerListenToEvent = this.socket;
        r_2 socketConnection;
        Object message;
        switch (this.kind) {
            case 0: {
                // Resetting to 0 lets the next connect error be reported again.
                managerListenToEvent.retryCount = 0;
                Log.d("SOCKET_", "Socket connected " + managerListenToEvent.socket);
                return;
            }
            case 1: {
                Log.d("SOCKET_", "EVENT_CONNECT_ERROR " + objArr);
                // Every case except 0 reads objArr[0], so those events need at least one argument.
                String error = "Socket connection error: " + objArr[0];
                // Only the first failure after a successful connection is reported.
                if (managerListenToEvent.retryCount == 0) {
                    Log.d("SOCKET_", "send log to firebase");
                    X9.b_2 rec = X9.b_2.a();
                    String accessToken = AuthenticationManager.INSTANCE.getAccessToken(managerListenToEvent.application);
                    // The token's value never enters the log, only whether one exists.
                    String logMessage = "EVENT_CONNECT_ERROR -> " + error + ", token: "
                            + (accessToken == null ? "" : "[REDACTED]");
                    ba.q_2 core = rec.a;
                    long elapsed = System.currentTimeMillis() - core.d;
                    ba.n_2 controller = core.g;
                    ba.l_2 logTask = new ba.l_2(controller, elapsed, logMessage);
                    controller.e.P(logTask);
                    X9.b_2.a().b(new RuntimeException("EVENT_CONNECT_ERROR"));
                }
                // A reconnect is started on every connect error, reported or not.
                H_2.p(j0_2.d, null, null, new ReconnectJob(managerListenToEvent, null), 3);
                return;
            }
            case 2: {
                Log.d("SOCKET_", "EVENT_DISCONNECT " + objArr);
                Objects.toString(objArr[0]);
                H_2.p(j0_2.d, null, null, new ReconnectJob(managerListenToEvent, null), 3);
                return;
            }
            case 3: {
                socketConnection = managerListenToEvent.socket;
                message = objArr[0];
                Log.d("SOCKET_MESSAGE", "Received message for socket " + socketConnection + "-> " + message);
                // The whole argument array goes to the job, not only the logged first element.
                H_2.p(j0_2.d, null, null, new CasinoPromotionUpdateJob(managerListenToEvent, objArr, null), 3);
                return;
            }
            default: {
                socketConnection = managerListenToEvent.socket;
                message = objArr[0];
                Log.d("SOCKET_MESSAGE", "Received message for balance account " + socketConnection + "-> " + message);
                H_2.p(j0_2.d, null, null, new BalanceUpdateJob(managerListenToEvent, objArr, null), 3);
                return;
            }
        }
    }
}

package app.timer;

import java.util.TimerTask;

import app.chat.sender.ChatSender;
import app.chat.transport.ChatTransport;
import app.chat.ui.ChatConnection;
import app.chat.ui.ChatController;

/**
 * Kind 1: the reply timeout of a sent message ran out, so the waiting indicator that sending
 * turned on goes off again.
 */
public final class TimerTask2 extends TimerTask {
    public final Object target;
    public final int kind;

    public TimerTask2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ChatConnection connection = ChatController.currentController;
            if (connection != null && connection.timerState != null) {
                ChatTransport transport = (ChatTransport) connection.timerState.transport;
                if (transport != null) {
                    ((ChatSender) transport).setIndicator(0, false);
                }
            }
        }
    }
}

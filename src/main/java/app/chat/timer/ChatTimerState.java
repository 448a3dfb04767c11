package app.chat.timer;

/**
 * The chat screen's timer and connection state: transport is the screen's sender
 * (app.chat.sender.ChatSender); the timer runs from the last message sent until reset.
 */
public final class ChatTimerState {
    public Object transport;
    public long startedAt;
    public boolean running;
    /** The socket's state: 1 connecting, 2 open, 3 failed. */
    public int connectionState;

    public void start() {
        startedAt = System.currentTimeMillis();
        running = true;
    }

    public void reset() {
        running = false;
        startedAt = 0L;
    }

    public void onConnectionStateChanged(int state) {
        connectionState = state;
    }
}

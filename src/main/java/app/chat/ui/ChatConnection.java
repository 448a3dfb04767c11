package app.chat.ui;

import app.chat.timer.ChatTimerState;

/** The open chat window of a session, with its timer state. */
public final class ChatConnection {
    public ChatTimerState timerState;
}

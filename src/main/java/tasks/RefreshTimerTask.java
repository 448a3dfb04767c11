package tasks;

import java.util.TimerTask;

import app.chat.ui2.ReportListener;
import model.ChatEntry;

/** Kind 3: refreshes a message's relative time stamp ("2 minutes ago") on the main thread. */
public final class RefreshTimerTask extends TimerTask {
    public final ReportListener holder;
    public final ChatEntry entry;
    public final int kind;

    public RefreshTimerTask(ReportListener holder, ChatEntry entry, int kind) {
        this.holder = holder;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            holder.timestampText.post(() -> holder.timestampText.setText(holder.adapter.formatRelativeTime(entry.date)));
        }
    }
}

package ui;

import android.view.View;

import app.chat.ui2.BotMessageViewHolder;
import app.ui.event.ItemClickListener;

/**
 * A tap on a bot option drawn outside a chip row (kind 3: a numbered option): it is picked the same
 * way as a tapped option chip.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final BotMessageViewHolder holder;
    public final Object option;

    public OptionClickListener(int kind, BotMessageViewHolder holder, Object option) {
        this.kind = kind;
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        new ItemClickListener(holder, null, option, 8).onClick(view);
    }
}

// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The embedded chat window view; activity_main.xml inflates it as embedded_chat_window. It shows
 * nothing: the chat page it hosts is the vendor's.
 */
public class ChatWindowViewImpl extends FrameLayout {

    public ChatWindowViewImpl(Context context) {
        super(context);
    }

    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

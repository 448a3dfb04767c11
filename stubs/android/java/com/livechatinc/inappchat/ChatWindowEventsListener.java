// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat;

import android.content.Intent;
import android.net.Uri;

import com.livechatinc.inappchat.models.NewMessageModel;

/**
 * What the chat window tells its host: initialization, visibility, new messages, file picking,
 * audio permissions, errors (true when the host handled it) and links (true when the host opened
 * it).
 */
public interface ChatWindowEventsListener {

    void onWindowInitialized();

    void onChatWindowVisibilityChanged(boolean visible);

    void onNewMessage(NewMessageModel message, boolean windowVisible);

    void onStartFilePickerActivity(Intent intent, int requestCode);

    void onRequestAudioPermissions(String[] permissions, int requestCode);

    boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

    boolean handleUri(Uri uri);
}

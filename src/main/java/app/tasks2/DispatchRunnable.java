/*
 * Runs one of three deferred jobs chosen by type. Each constructor sets type and reuses the shared
 * fields payload, value, detail and owner with different meanings. Type 0 asks a job service
 * callback to stop for a start id and, if it agrees, logs and completes the wakeful intent. Type 1
 * reacts to the HTTP status of an attachment upload in a chat controller. Type 2 computes a
 * DiffUtil result and passes it, wrapped in a MessageSaveTask, to execute on the differ's field c.
 */
package app.tasks2;

import static java.net.HttpURLConnection.HTTP_ENTITY_TOO_LARGE;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNSUPPORTED_TYPE;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.EventRouter;
import app.chat.ui.ChatController;
import app.chat.ui.ChatSocketManager;
import app.chat.support.ApkFileManager;
import messages.ChatMessage;
import messages.FileAttachment;
import worker.MessageSaveTask;

public final class DispatchRunnable
    implements Runnable {

    /**
     * For type 1, owner is the controller, value is the HTTP status, payload is the text parsed as
     * JSON on success and detail is the file name.
     */
    public DispatchRunnable(ChatController controller, int i, String s, String s1) {
        type = 1;
        owner = controller;
        value = i;
        payload = s;
        detail = s1;
    }

    /**
     * For type 0, payload holds the router, value the start id, detail the logger and owner the
     * intent, so the field names do not match their contents here.
     */
    public DispatchRunnable(EventRouter router, int i, EventLogger logger, Intent intent) {
        type = 0;
        payload = router;
        value = i;
        detail = logger;
        owner = intent;
    }

    public DispatchRunnable(androidx.recyclerview.widget.AsyncListDiffer differ, List list, List list1, int i) {
        type = 2;
        owner = differ;
        payload = list;
        detail = list1;
        value = i;
    }


    @Override
    public final void run() {
        switch (type) {
            // Every type other than 0 and 1 lands here, so the type 2 constructor relies on this
            // default branch. calculateDiff runs on whatever thread calls run, and only the result
            // is handed on.
            default: {
                androidx.recyclerview.widget.DiffUtil.DiffResult result =
                        androidx.recyclerview.widget.DiffUtil.calculateDiff(new androidx.recyclerview.widget.f_2(DispatchRunnable.this));
                ((androidx.recyclerview.widget.AsyncListDiffer) owner).c.execute(new MessageSaveTask(5,
                        DispatchRunnable.this,
                        result));
                return;
            }

            case 0: {
                EventRouter router = (EventRouter) this.payload;
                // router.owner must be a Service that also implements JobServiceCallback, or the
                // cast fails.
                JobServiceCallback callback = (JobServiceCallback) (Service) router.owner;
                int startId = this.value;

                // Nothing happens unless stopForStartId returns true for this start id. In that
                // case both log lines are written and then the intent is completed.
                if (callback.stopForStartId(startId)) {
                    EventLogger logger = (EventLogger) this.detail;
                    logger.verboseLog.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
                    router.getLogger().verboseLog.log("Completed wakeful intent.");
                    Intent intent = (Intent) this.owner;
                    callback.completeWakefulIntent(intent);
                }
                return;
            }

            case 1: {
                ChatController chatController = (ChatController) this.owner;
                int code = this.value;

                // A status of 413 or 415 adds its own failure message, and any other non-200 code
                // retries while messageCount is above 0. For example, with messageCount 2 and
                // status 500, the count drops to 1 and a new upload thread starts, while at 0 the
                // generic failure message is shown instead. Every failure path dismisses the
                // dialog, but the retry path does not.
                if (code != HTTP_OK) {
                    String fileName = (String) this.detail;
                    if (code != HTTP_ENTITY_TOO_LARGE) {
                        if (code != HTTP_UNSUPPORTED_TYPE) {
                            // retry the upload while attempts remain
                            if (chatController.messageCount > 0) {
                                if (Log.isLoggable("g", Log.DEBUG)) {
                                    Log.d("g", com.bumptech.glide.c_2.f("Retrying to upload attachment. FileName: ")
                                            .append(fileName).toString());
                                }
                                chatController.messageCount--;
                                FileAttachment fileAttachment = chatController.agent;
                                ChatSocketManager chatSocketManager = chatController.socketManager;
                                Uri.Builder builder = chatSocketManager.uriBuilder;
                                // The retry runs on a new plain Thread, not on the thread calling
                                // run.
                                new Thread(new ChatTaskRunnable(chatSocketManager, fileAttachment, builder, false, 14)).start();
                            } else {
                                chatController.addBotMessage(fileName.concat(" - Upload Failed."));
                                ChatController.dismissChatDialog(chatController);
                            }
                        } else {
                            chatController.addBotMessage(fileName.concat(" - Upload Failed. Unsupported file type."));
                            ChatController.dismissChatDialog(chatController);
                        }
                    } else {
                        chatController.addBotMessage(fileName.concat(" - Upload Failed. File size should not be more than 25MB."));
                        ChatController.dismissChatDialog(chatController);
                    }
                } else {
                    String str = (String) this.payload;
                    // The body is parsed only when c_2.g(str) is false. Otherwise the 200 case
                    // does nothing, and the dialog is not dismissed either.
                    if (!com.bumptech.glide.c_2.g(str)) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            String string = jsonObject.optString("fileName");
                            // The name falls back to title when fileName is missing or empty.
                            if (TextUtils.isEmpty(string)) string = jsonObject.optString("title");
                            String[] split = jsonObject.optString("type").split("/");
                            // Only the part of the MIME type before the first slash decides the
                            // kind. For example, image/png gives image, application/pdf gives
                            // file, and a missing type yields the empty string, which also maps to
                            // file.
                            String mainType = split[0].toLowerCase();
                            String string2 = !mainType.equals("audio")
                                            ? !mainType.equals("image")
                                            ? mainType.equals("video")
                                            ? "video" : "file"
                                            : "image" : "audio";
                            jsonObject.put("type", string2);
                            ApkFileManager apkFileManager = new ApkFileManager(string2,
                                    jsonObject.optString("url"),
                                    string,
                                    true);
                            ChatMessage messageItem = new ChatMessage();
                            messageItem.attachment = apkFileManager;
                            chatController.addMessage(messageItem);
                        } catch (JSONException e) {
                            if (Log.isLoggable("g", Log.ERROR)) {
                                Log.e("g", "Unable to send attachment message", e);
                            }
                        }
                        ChatController.dismissChatDialog(chatController);
                    }
                }

                return;
            }
        }
    }

    public final int type;
    public final Object payload;
    public final int value;
    public final Object detail;
    public final Object owner;

}

/*
 * Drives the user side of a chat session. It turns outgoing payloads into JSON, records ordinary
 * messages in the in-memory list and the persistent store, sends them over the shared socket, and
 * restarts the idle and session timers after each send. sendUserMessage is the entry point; it
 * calls deliverMessage, which calls persistMessage, and persistMessage blocks until a worker
 * thread writes back a row id. Agent details live in the static shared preferences, which must be
 * assigned before putAgentInfo, saveAgentInfo or deliverMessage run. Both window and the static
 * currentController point at a ChatConnection whose timer state is reset on send and when the
 * dialog is dismissed.
 */
package app.chat.ui;

import app.tasks2.GetTopLiveEventsContinuation;

import app.errors2.ExceptionFormatter;

import chat.ApiFactory;

import app.ui.MutableUiValue;

import app.repository.ChatRepository;

import app.timer.TimerTask2;

import config.ChatConfigHolder;
import app.chat.config.SessionSettings;

import chatmodel.AttachmentMessage;
import model.CartMessage;
import model.ChatEntry;
import model.ChatPayload;
import model.FileAttachment;
import model.LiveChatMessage;
import model.OsvcMessage;
import chatmodel.TextMessage;

import app.chat.dialog.ChatScreen;

import app.chat.sender.ChatSender;

import app.chat.timer.ChatTimerState;

import app.chat.transport.ChatTransport;

import app.chat.ChatJsonUtil;

import model.ChatMessageDraft;

import okhttp3.WebSocket;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatController {
    /**
     * Used as the user id of each persisted draft.
     */
    public String sessionId;
    public int messageCount;
    public Timer pollTimer;
    public Timer pingTimer;
    /**
     * deliverMessage replaces this timer on each timed send; cancelTimers does not cancel it.
     */
    public Timer reconnectTimer;
    public SessionSettings sessionSettings;
    /**
     * Static and shared by all instances. saveAgentInfo throws if it is null, while putAgentInfo
     * and deliverMessage catch the resulting failure.
     */
    public static SharedPreferences preferences;
    /**
     * Its entries list receives each bot message and each plain user message, in the order they
     * are added.
     */
    public ChatRepository chatStore;
    public FileAttachment agent;
    /**
     * Handed to the worker thread that stores drafts in persistMessage.
     */
    public ApiFactory executor;
    /**
     * Connection whose timer state is restarted after a send and reset when the dialog is
     * dismissed.
     */
    public ChatConnection window;
    /**
     * Supplies the socket used by deliverMessage; a null manager or socket makes the send fail
     * inside its catch.
     */
    public ChatSocketManager socketManager;
    /**
     * Static connection whose transport indicator is set when a session timeout is armed; it need
     * not be the same object as window.
     */
    public static ChatConnection currentController;
    public Context context;
    public Timer idleTimer;

    /**
     * Copies the five cached agent fields from shared preferences into the given object and
     * returns it. Keys missing from preferences come back as null, and JSONObject.put with a null
     * value removes any existing mapping for that key.
     */
    public static JSONObject putAgentInfo(JSONObject agentInfo)
    {
        // A null argument gets a fresh object, so the result is never null.
        if (agentInfo == null) {
            agentInfo = new JSONObject();
        }
        try
        {
            agentInfo.put("agentName", preferences.getString("agentName", null));
            agentInfo.put("agentNameColor", preferences.getString("agentNameColor", null));
            agentInfo.put("agentAvatar", preferences.getString("agentAvatar", null));
            agentInfo.put("avatarTextColor", preferences.getString("avatarTextColor", null));
            agentInfo.put("avatarBackgroundColor", preferences.getString("avatarBackgroundColor", null));
        }
        catch (JSONException e)
        {
            // Logs only when the tag allows error level, which is 6.
            if (Log.isLoggable("g", 6)) {
                Log.e("g", e.getMessage());
            }
        }
        catch (Exception e)
        {
            // Other failures, such as preferences being null, are printed, and the partly filled
            // object is still returned.
            e.printStackTrace();
        }
        return agentInfo;
    }

    /**
     * Walks from window to its timer state and then to the transport. If the screen has a dialog,
     * it is dismissed, and the timer state is then reset. A null window, timer state or transport
     * ends the walk with no reset; a missing screen or dialog still leads to the reset.
     */
    public static void dismissChatDialog(ChatController controller)
    {
        // Throws NullPointerException when controller is null.
        controller.getClass();
        ChatConnection connection = controller.window;
        if (connection != null)
        {
            ChatTimerState timerState = connection.timerState;
            if (timerState != null)
            {
                ChatTransport timers = (ChatTransport)timerState.transport;
                if (timers != null)
                {
                    // Assumes the transport is a ChatSender; any other implementation throws
                    // ClassCastException here.
                    ChatScreen tracker = ((ChatSender)timers).owner.screen;
                    if (tracker != null)
                    {
                        Dialog dialog = tracker.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    timerState.reset();
                }
            }
        }
    }

    /**
     * Hands the message to a worker thread and waits for the id it writes back.
     *
     * @param messageDraft
     *            The message to persist.
     * @return The id written by the worker thread.
     */
    public long persistMessage(ChatMessageDraft messageDraft) {
        ApiFactory chatStore = executor;
        // One-element array so the worker can write the id back; it stays 0 if the worker never
        // writes it.
        long[] rowId = new long[1];
        Thread thread = Thread.currentThread();

        try {
            // Waits on the caller's own Thread object, which is handed to the worker. It returns
            // only after something calls notify on that object. The worker starts while this
            // thread holds the lock, so its notify can't come before the wait.
            synchronized (thread) {
                // The worker receives the store, this thread to notify, the array to fill and the
                // draft.
                new Thread(new GetTopLiveEventsContinuation(chatStore, thread, rowId, messageDraft,4)).start();
                thread.wait();
            }
        } catch (InterruptedException exception) {
            // On interrupt the wait ends early, and whatever the array holds is returned, possibly
            // 0.
            exception.printStackTrace();
        }
        return rowId[0];
    }


    /**
     * Saves the agent name to shared preferences and clears the other agent fields.
     *
     * @param agentInfo the JSON that may carry the agent name
     */
    public void saveAgentInfo(MutableUiValue transportSetting, JSONObject agentInfo) {
        // Starts from the name in the JSON; a null object gives a null name.
        String newAgentName = agentInfo != null ? agentInfo.optString("agentName") : null;

        // A non-null value in the transport setting overrides the name taken from the JSON.
        if (transportSetting != null) {
            if (transportSetting.value != null) {
                newAgentName = transportSetting.value;
            }

        }
            // Each key is written in its own apply call. Putting null removes a key, so the four
            // styling fields are always cleared and a later putAgentInfo returns only the name.
            preferences.edit().putString("agentName", newAgentName).apply();
            preferences.edit().putString("agentNameColor", null).apply();
            preferences.edit().putString("avatarBackgroundColor",null).apply();
            preferences.edit().putString("avatarTextColor",null).apply();
            preferences.edit().putString("agentAvatar", null).apply();

    }

    /**
     * Appends an incoming entry labelled BOT with the current time; it is kept only in memory and
     * is not persisted.
     */
    public void addBotMessage(String message) {
        TextMessage part = new TextMessage(message, true);
        ChatEntry newmsg = new ChatEntry(part, "BOT", new Date());
        newmsg.outgoing = false;
        chatStore.entries.add(newmsg);
    }

    /**
     * Cancels all the timers setup for various activities
     */
    public void cancelTimers()
    {
        // Each timer is set to null after it is cancelled, so a second call does nothing;
        // reconnectTimer keeps running.
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Converts the user message to JSON and delivers it.
     *
     * @param userMessage
     *          the message sent by the user
     */
    public void sendUserMessage(final ChatPayload userMessage) {

        try {
            // Payloads of type 12 skip the attachment title handling below.
            boolean isProfile = userMessage.getType() == 12;

            if (ChatConfigHolder.current() != null) {
                ChatConfigHolder.current().getClass();
            }

            // Null means the payload could not be converted; it is logged and nothing is sent or
            // stored.
            final JSONObject userMsg = ChatJsonUtil.sdkMessageToJson(userMessage, false);

            if (userMsg == null) {
                if (Log.isLoggable("g", Log.ERROR)) {
                    Log.e("g",
                        "Invalid user message payload of type: ".concat(
                            ExceptionFormatter.getContentTypeConstant(userMessage.getType())));
                }
            } else {
                if (isProfile == false) {

                    // For type 2 payloads, a second JSON copy gets the URL-decoded title and is
                    // used for the local record, while the original encoded JSON goes over the
                    // socket. For example, a title of a%20b.png becomes "a b.png" locally. This
                    // branch assumes every type 2 payload is an AttachmentMessage.
                    if (userMessage.getType() == 2) {
                        JSONObject msg1 = ChatJsonUtil.sdkMessageToJson(userMessage, false);

                        JSONObject payload = msg1.optJSONObject("messagePayload");
                        if (payload != null) {
                            JSONObject attachment = payload.optJSONObject("attachment");

                            if (attachment != null) {
                                try {
                                    String title = URLDecoder.decode((String) ((AttachmentMessage) userMessage).attachment.title, "utf-8");
                                    attachment.put("title", title);
                                } catch (UnsupportedEncodingException exception) {
                                    if (Log.isLoggable("g", Log.ERROR)) {
                                        Log.e("g",
                                            "Unsupported decoding format : " +exception.getMessage());
                                    }
                                }
                            }
                        }

                        deliverMessage(userMessage, msg1, userMsg);
                    } else {
                        deliverMessage(userMessage, userMsg, userMsg);
                    }
                } else {
                    deliverMessage(userMessage, userMsg, userMsg);
                }
            }
        } catch (JSONException exception) {
            // Only JSON errors are caught here; other exceptions thrown during conversion reach
            // the caller.
            if (Log.isLoggable("g", Log.ERROR)) {
                Log.e("g", "Unable to send message", exception);
            }
        }
    }

    /**
     * msg is the copy recorded locally and jsonMsg is the one sent; they may be the same object.
     * Live chat, contact and cart payloads are sent without being listed or persisted.
     */
    public void deliverMessage(ChatPayload userMessage, JSONObject msg, JSONObject jsonMsg)
    {
        ChatSocketManager chatSocket = socketManager;

        boolean isLive =  userMessage instanceof LiveChatMessage;
        boolean isContact = userMessage instanceof OsvcMessage;
        boolean isCart = userMessage instanceof CartMessage;

        // Copies the title from msg back into the attachment, so the in-memory entry shows the
        // decoded title. msg must carry messagePayload.attachment, or this throws before anything
        // is sent.
        if (userMessage instanceof AttachmentMessage)
        {
            JSONObject jsonObject = msg.optJSONObject("messagePayload");
            JSONObject attachmentObject = jsonObject.optJSONObject("attachment");
            ((AttachmentMessage) userMessage).attachment.title = attachmentObject.optString("title");
        }

        Date date = new Date();
        ChatEntry transport = new ChatEntry(userMessage, "USER", date);
        String chatId = sessionId;

        // Only plain messages are recorded: they are appended as outgoing and persisted, which
        // blocks this thread until the worker writes back.
        if ((isLive == false) && (isContact == false) && (isCart == false))
        {
            transport.outgoing = true;
            chatStore.entries.add(transport);
            ChatMessageDraft messageDraft = new ChatMessageDraft();
            messageDraft.userId = chatId;
            messageDraft.type = "USER";
            messageDraft.payload = msg.toString();

            messageDraft.status = transport.outgoing;
            // Dot-separated stamp from year down to second, in the default locale and time zone.
            messageDraft.timeStamp =
                new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(date);

            persistMessage(messageDraft);
        }

        try
        {
            // A null manager or socket lands in the catch below, so the message stays listed and
            // persisted but is never sent.
            WebSocket sender = chatSocket.socket;

            // OkHttp's send returns false when the frame was not queued, for example when the
            // socket is closing; in that case no timers change.
            if (sender.send(jsonMsg.toString()))
            {
                context.getResources();
                JSONObject payload = jsonMsg.getJSONObject("messagePayload");

                // A closeSession message restarts no timers.
                if (!payload.getString("type").equalsIgnoreCase("closeSession"))
                {
                    ChatConnection currentWindow =
                        window;

                    if (currentWindow != null)
                    {
                        ChatTimerState timerState =
                            currentWindow.timerState;
                        if (timerState != null)
                        {
                            // Reset followed by start restarts the idle countdown from the moment
                            // of this send.
                            timerState.reset();
                            timerState.start();
                        }
                    }

                    // Status messages restart the idle timer but do not arm the session timeout.
                    if (!payload.getString("type").equalsIgnoreCase("status"))
                    {
                        SessionSettings settings = sessionSettings;
                        if (settings != null)
                        {
                            // Converts seconds to milliseconds in long arithmetic; 300 seconds
                            // gives 300000 ms.
                            long timeout = settings.timeoutSeconds * 1000L;
                            // Agent sessions are excluded from the session timeout.
                            if ((settings.timeoutEnabled) && (!preferences.getBoolean("isAgentSession", false)))
                            {
                                ChatConnection controller = currentController;
                                if (controller != null && controller.timerState != null)
                                {
                                    ChatTransport transports =
                                        (ChatTransport) controller.timerState.transport;
                                    if (transports != null) {
                                        ((ChatSender)transports).setIndicator(0, true);
                                    }
                                }
                                // A new Timer is created for each such message and stored in
                                // reconnectTimer, after any previous one is cancelled.
                                if (reconnectTimer != null) {
                                    reconnectTimer.cancel();
                                }
                                reconnectTimer = new Timer();
                                // The task receives this controller and fires once, timeout
                                // milliseconds after the send.
                                reconnectTimer.schedule(new TimerTask2(this, 1), timeout);
                            }
                        }
                    }
                }

            }
        } catch (Exception exception) {
            // Any failure in sending or timer setup is only printed; a local record made above
            // remains.
            exception.printStackTrace();
        }
    }

}

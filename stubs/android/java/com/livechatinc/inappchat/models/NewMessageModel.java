// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat.models;

/**
 * A message that arrived in the chat window.
 */
public class NewMessageModel {
}

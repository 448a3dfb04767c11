// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat.models;

/**
 * A message that arrived in the chat window: who wrote it and its text.
 */
public class NewMessageModel {

    private final String author;
    private final String text;

    public NewMessageModel(String author, String text) {
        this.author = author;
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }
}

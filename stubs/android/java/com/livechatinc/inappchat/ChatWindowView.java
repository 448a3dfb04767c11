// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat;

/**
 * The chat window as the app holds it; {@link ChatWindowViewImpl} is the view.
 */
public interface ChatWindowView {
}

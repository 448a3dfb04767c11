// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat;

/**
 * Where a chat window error came from: the web view's client, the initial configuration request,
 * or the page's console.
 */
public enum ChatWindowErrorType {
    WebViewClient,
    InitialConfiguration,
    Console
}

/*
 * Joins the chat SDK component contract with the SDK service contract and adds no members.
 */
package app.chat.api;

import app.sdk.Service;

public interface ChatServiceApi extends ChatSdkComponent, Service {

}

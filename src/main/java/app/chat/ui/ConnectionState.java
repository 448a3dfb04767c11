/*
 * Named connection outcomes; ChatSocketManager keeps its state as int codes rather than these
 * values.
 */
package app.chat.ui;

public enum ConnectionState {
    CONNECTED, DISCONNECTED, FAILED;
}

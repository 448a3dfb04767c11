package app.monitor;

/** Listens to the chat connection's network; set while a failed connection waits to recover. */
public interface NetworkListener {
}

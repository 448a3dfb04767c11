package app.lifecycle

/**
 * Monitor object that CloseableRegistry synchronizes its closeable collections on.
 */
internal class Lock

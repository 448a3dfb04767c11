package sqlite;

import java.io.Closeable;

/**
 * Closeable, so whoever holds a helper closes it when done.
 */
public interface OpenHelper extends Closeable {

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    SqlDatabase getWritableDatabase();

    SqlDatabase getReadableDatabase();
}

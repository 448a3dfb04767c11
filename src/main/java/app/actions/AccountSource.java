/*
 * Groups the notification statements built on the database: an insert adapter and two shared
 * update statements, all created once in the constructor. clear runs the shared delete statement
 * inside a blocking transaction.
 */
package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;
import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for notification rows.
 */
public final class AccountSource {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final DatabaseUpdateStatement statusStatement;
    public final DatabaseUpdateStatement deleteStatement;

    public AccountSource(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RowInsertionAdapter(this, database, 12);
        this.statusStatement = new DatabaseUpdateStatement(database, 15);
        this.deleteStatement = new DatabaseUpdateStatement(database, 16);
    }

    /** Deletes every stored notification. */
    public final void clear() {
        // This is a blocking write, so it must not run inside a suspending Room transaction. The
        // statement is acquired before the transaction and released in the outer finally, so it
        // goes back even if the delete or the commit throws.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Only this call commits; if executeUpdateDelete throws, endTransaction rolls the
                // delete back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}

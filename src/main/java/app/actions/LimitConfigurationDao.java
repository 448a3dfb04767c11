/*
 * Holds the database together with a ListConverter, a RowInsertionAdapter and a
 * DatabaseUpdateStatement, all created once per instance. clear() runs that statement through
 * executeUpdateDelete inside a transaction.
 */
package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

public final class LimitConfigurationDao {
    public final ListConverter converters = new ListConverter(3);
    public final MeridianDatabase_Impl database;
    public final DatabaseUpdateStatement deleteStatement;
    public final RowInsertionAdapter queryHelper;

    public LimitConfigurationDao(MeridianDatabase_Impl meridianDatabase_Impl) {
        this.database = meridianDatabase_Impl;
        this.queryHelper = new RowInsertionAdapter(this, meridianDatabase_Impl, 9);
        this.deleteStatement = new DatabaseUpdateStatement(meridianDatabase_Impl, 7);
    }

    /** Deletes the stored limit configuration. */
    public final void clear() {
        // Refuses to run inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // Changes commit only because setTransactionSuccessful runs after the statement.
                // If executeUpdateDelete throws, endTransaction rolls the work back.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to its holder even when the transaction
            // fails.
            deleteStatement.release(statement);
        }
    }
}

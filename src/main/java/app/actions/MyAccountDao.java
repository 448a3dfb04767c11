/*
 * Holds the my_account insert adapter and the pooled delete and update statements, all built on
 * the shared database. clear runs the pooled delete in its own transaction.
 */
package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for the my_account row. deleteStatement removes it, updateStatement toggles
 * whether the balance is hidden.
 */
public final class MyAccountDao {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteStatement;
    public final DatabaseUpdateStatement updateStatement;

    public MyAccountDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 11);
        this.deleteStatement = new DatabaseUpdateStatement(database, 8);
        this.updateStatement = new DatabaseUpdateStatement(database, 9);
    }

    /** Deletes the stored account. */
    public final void clear() {
        // This Room check throws if the blocking delete is called inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The statement is pooled. The outer finally gives it back even when beginTransaction or
        // the delete throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this call, endTransaction rolls the delete back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}

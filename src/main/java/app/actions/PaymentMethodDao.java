/*
 * Holds the Room handles for payment rows, all built once against the same database: one
 * RowInsertionAdapter, a second insert adapter and three delete statements. clear runs the shared
 * delete statement in its own transaction. PaymentMethodQueryCallable reads rows back through this
 * DAO's database field.
 */
package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;
import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for payment_methods and payment_count.
 */
public final class PaymentMethodDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final MultiEntityInsertAdapter countInsertAdapter;
    public final DatabaseUpdateStatement deleteStatement;
    public final DatabaseUpdateStatement deleteByIdStatement;
    public final DatabaseUpdateStatement deleteCountStatement;

    public PaymentMethodDao(MeridianDatabase_Impl database) {
        this.database = database;
        // Kind 13 makes this adapter write payment_methods with INSERT OR REPLACE. Inserting a row
        // that clashes on a unique or primary key replaces the stored row instead of failing.
        this.insertAdapter = new RowInsertionAdapter(this, database, 13);
        this.countInsertAdapter = new MultiEntityInsertAdapter(database, 14);
        this.deleteStatement = new DatabaseUpdateStatement(database, 19);
        this.deleteByIdStatement = new DatabaseUpdateStatement(database, 20);
        this.deleteCountStatement = new DatabaseUpdateStatement(database, 21);
    }

    /** Deletes every stored payment method. */
    public final void clear() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally. It
        // goes back to the shared statement even if beginTransaction or the delete throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Set only after the delete returns. If the delete throws, endTransaction runs
                // without it and the delete is rolled back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}

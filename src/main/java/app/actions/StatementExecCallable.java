/*
 * Executes one of two prepared update or delete statements owned by TicketItemDao, binding the
 * string value as a parameter and running it inside a Room transaction. Kind 0 uses statement27
 * and any other value uses statement29. Each call acquires the shared statement, binds it,
 * executes it and releases it, so repeated calls reuse the same compiled statement. Returns Unit
 * on success.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class StatementExecCallable implements Callable {
    public final int kind;
    public final TicketItemDao repository;
    public final String value;

    public StatementExecCallable(TicketItemDao ticketDao, String str, int i10) {
        this.kind = i10;
        this.repository = ticketDao;
        this.value = str;
    }

    @Override
    public final Object call() {
        Unit unit;
        switch (this.kind) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = this.repository.statement27;
                RoomDatabase roomDatabase = this.repository.database;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // The first three parameters are fixed at 0 and the value goes to position 4, so
                // statement27 must take four parameters in that order.
                acquire.bindLong(1, 0);
                acquire.bindLong(2, 0);
                acquire.bindLong(3, 0);
                acquire.bindString(4, this.value);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // If this throws, setTransactionSuccessful is skipped and endTransaction
                        // rolls back, and unit is never read because the exception leaves call.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // The outer finally returns the statement to the shared pool even when the
                    // transaction fails.
                    sharedSQLiteStatement.release(acquire);
                }
                return unit;
            default:
                RoomDatabase roomDatabase2 = this.repository.database;
                SharedSQLiteStatement sharedSQLiteStatement2 = this.repository.statement29;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                // statement29 takes the value as its only parameter.
                acquire2.bindString(1, this.value);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
                return unit;
        }
    }
}

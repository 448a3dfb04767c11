/*
 * Runs one of two parameterless statements owned by TicketItemDao inside a Room transaction and
 * returns Unit, with kind 0 executing statement28 and any other value executing statement26. The
 * shared statement is acquired, executed and released on each call. The release sits in an outer
 * finally, so the statement is returned even if the transaction fails.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class StatementUpdateCallable implements Callable {
    public final int kind;
    public final TicketItemDao repository;

    public StatementUpdateCallable(TicketItemDao ticketDao, int i10) {
        this.kind = i10;
        this.repository = ticketDao;
    }

    @Override
    public final Object call() {
        Unit unit;
        switch (this.kind) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = this.repository.statement28;
                RoomDatabase roomDatabase = this.repository.database;
                // Nothing is bound, so the statement runs exactly as it was compiled.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // A failure here skips setTransactionSuccessful, so endTransaction rolls
                        // the change back and the exception reaches the caller.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
                return unit;
            default:
                // The same pattern as kind 0, using statement26.
                SharedSQLiteStatement sharedSQLiteStatement2 = this.repository.statement26;
                RoomDatabase roomDatabase2 = this.repository.database;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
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

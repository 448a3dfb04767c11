/*
 * Executes one two-parameter update chosen by kind, each in its own transaction. The boolean flag
 * is bound to parameter 1 and timer to parameter 2. The statement then runs once, its row count is
 * discarded and Unit.INSTANCE is returned.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs a two-parameter statement inside its own transaction. Kinds 0 and 2 need a
 * BankAccountDaoHolder as target and any other kind a PaymentDaoHolder, or the cast fails.
 */
public final class UpdateStatementTask implements Callable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final long timer;

    /**
     * Argument order is target, flag, timer, kind, unlike DeleteOrUpdateTask, which takes target,
     * kind, timer.
     */
    public UpdateStatementTask(Object obj, boolean z, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
        this.timer = j;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
            case 2:
                // Kinds 0 and 2 share all steps except the adapter chosen on the next line:
                // updateAdapter for kind 2, upsertAdapter for kind 0.
                BankAccountDaoHolder bankAccountDaoHolder = (BankAccountDaoHolder) this.target;
                // Kind 0 sets the league's favourite flag, kind 2 its loading flag (isLoading).
                SharedSQLiteStatement sharedSQLiteStatement = this.kind == 2 ? bankAccountDaoHolder.updateAdapter : bankAccountDaoHolder.upsertAdapter;
                RoomDatabase roomDatabase = bankAccountDaoHolder.database;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // SQLite has no boolean type, so flag is bound as 1 or 0. For example, flag true
                // with timer 42 binds the pair (1, 42).
                acquire.bindLong(1, this.flag ? 1L : 0L);
                acquire.bindLong(2, this.timer);
                // The statement is released in the outer finally so it returns to its owner even
                // if the transaction fails. Without setTransactionSuccessful, endTransaction rolls
                // the change back.
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                // Any kind other than 0 and 2 drives the payment holder's updateAdapter with the
                // same binding and transaction steps.
                PaymentDaoHolder paymentDaoHolder = (PaymentDaoHolder) this.target;
                SharedSQLiteStatement sharedSQLiteStatement2 = paymentDaoHolder.updateAdapter;
                RoomDatabase roomDatabase2 = paymentDaoHolder.database;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                acquire2.bindLong(1, this.flag ? 1L : 0L);
                acquire2.bindLong(2, this.timer);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
        }
    }
}

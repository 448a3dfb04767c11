/*
 * Wraps one of two deferred jobs as a Callable, picked by the constructor that built it. The DAO
 * form runs a two-value update inside a transaction. The executor form, when flag is true, starts
 * a PendingAction on the owner's executor. Nothing runs until call is invoked.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.errors2.ExecutorOwner;
import app.errors2.SharedExecutors;
import kotlin.Unit;

import runner.TaskRunnable;
import androidx.sqlite.db.SupportSQLiteStatement;
import tasks.TaskInput;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class UpdateCallable implements Callable {
    // 0 runs the DAO update, 1 schedules the pending action.
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                TicketItemDao dao = (TicketItemDao) this.target;
                SharedSQLiteStatement sharedSQLiteStatement = dao.statement24;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // Position 1 takes the flag as 1 or 0, and position 2 takes the string argument.
                acquire.bindLong(1, this.flag ? 1 : 0);
                acquire.bindString(2, (String) this.argument);
                try {
                    database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // The transaction is marked successful only after the update returns, so
                        // an exception makes endTransaction roll back instead of commit.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release runs even on failure, so the shared statement can be acquired again.
                    sharedSQLiteStatement.release(acquire);
                }
                return Unit.INSTANCE;
            default:
                boolean enabled = this.flag;
                Object obj = this.argument;
                Object obj2 = this.target;
                // With flag false nothing is scheduled and call returns null.
                if (enabled) {
                    ExecutorOwner owner = (ExecutorOwner) obj;
                    TaskInput input = (TaskInput) obj2;
                    PendingAction action = new PendingAction(17, owner, input);
                    ExecutorService executorService = SharedExecutors.executorService;
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    Executor executor = owner.executor;
                    // The action runs on the owner's executor rather than the calling thread. The
                    // task is fetched but not waited on, so call returns before the action
                    // finishes.
                    executor.execute(new TaskRunnable(action, executor, source, 6));
                    source.getTask();
                }
                return null;
        }
    }

    /**
     * Here argument holds the ExecutorOwner and target holds the TaskInput, which is the order the
     * default branch casts them in.
     */
    public UpdateCallable(boolean flag, ExecutorOwner owner, TaskInput input) {
        this.kind = 1;
        this.flag = flag;
        this.argument = owner;
        this.target = input;
    }

    public UpdateCallable(TicketItemDao ticketItemDao, boolean flag, String str) {
        this.kind = 0;
        this.target = ticketItemDao;
        this.flag = flag;
        this.argument = str;
    }
}

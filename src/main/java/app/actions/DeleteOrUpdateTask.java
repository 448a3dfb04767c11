/*
 * Runs one deferred action chosen by kind. Kind 0 executes the NotificationDaoHolder delete
 * statement and kind 1 the GameGroupDao update statement; each binds timer as parameter 1 inside
 * its own transaction. Every other kind logs an analytics event that carries timer as its
 * timestamp. target must match the kind, or the cast in call throws ClassCastException.
 */
package app.actions;

import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import kotlin.Unit;

public final class DeleteOrUpdateTask implements Callable {
    public final int kind;
    public final Object target;
    public final long timer;

    public DeleteOrUpdateTask(Object obj, int i, long j) {
        this.kind = i;
        this.target = obj;
        this.timer = j;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                NotificationDaoHolder notificationDaoHolder = (NotificationDaoHolder) this.target;
                SharedSQLiteStatement sharedSQLiteStatement = notificationDaoHolder.deleteAdapter;
                RoomDatabase roomDatabase = notificationDaoHolder.database;
                // The statement is acquired before the transaction and released in the outer
                // finally. It therefore returns to its SharedSQLiteStatement even if
                // beginTransaction or the update throws.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindLong(1, this.timer);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        // Without setTransactionSuccessful, endTransaction rolls the update back.
                        // The row count from executeUpdateDelete is discarded, and Unit.INSTANCE
                        // is returned as the Kotlin no-value result.
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            // Same acquire, bind, transaction and release order as kind 0, applied to the
            // GameGroupDao statement.
            case 1:
                GameGroupDao gameGroupDao = (GameGroupDao) this.target;
                SharedSQLiteStatement sharedSQLiteStatement2 = gameGroupDao.updateStatement;
                RoomDatabase roomDatabase2 = gameGroupDao.database;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                acquire2.bindLong(1, this.timer);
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
            default:
                Bundle bundle = new Bundle();
                // The bundle flags the event as fatal with 1 and stamps it with timer. This branch
                // produces no value and returns null.
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timer);
                ((AnalyticsEventLogger) this.target).logEvent("_ae", bundle);
                return null;
        }
    }
}

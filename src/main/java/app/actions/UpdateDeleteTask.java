/*
 * Runs one of two shared statements from a MyAccountDao inside a database transaction. Mode 0 runs
 * deleteStatement and returns the affected row count; any other mode runs updateStatement and
 * returns Unit. Each path acquires its statement, commits only after the statement succeeds, and
 * returns the statement in an outer finally.
 */
package app.actions;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateDeleteTask implements Callable {
    public final int switching_field;
    public final MyAccountDao dao;

    public UpdateDeleteTask(MyAccountDao myAccountDao, int i) {
        this.switching_field = i;
        this.dao = myAccountDao;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0: {
                SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteStatement;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                Integer updatedRows;
                try {
                    this.dao.database.beginTransaction();
                    try {
                        // executeUpdateDelete gives the number of rows changed, boxed so the raw
                        // Callable can return it; for example 0 when nothing matched.
                        updatedRows = Integer.valueOf(statement.executeUpdateDelete());
                        this.dao.database.setTransactionSuccessful();
                    } finally {
                        this.dao.database.endTransaction();
                    }
                } finally {
                    // The release sits outside the transaction's finally, so the statement goes
                    // back even if beginTransaction or endTransaction throws.
                    sharedSQLiteStatement.release(statement);
                }
                return updatedRows;
            }
            default: {
                SharedSQLiteStatement sharedSQLiteStatement = this.dao.updateStatement;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                try {
                    this.dao.database.beginTransaction();
                    try {
                        // The row count from this statement is discarded.
                        statement.executeUpdateDelete();
                        this.dao.database.setTransactionSuccessful();
                    } finally {
                        this.dao.database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

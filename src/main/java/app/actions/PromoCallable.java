package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the promo_header rows of one source (src) in its own transaction, through the DAO's
 * shared delete statement, which goes back to the DAO even if the delete throws.
 */
public final class PromoCallable implements Callable {
    public final BettingLocalSource dao;
    public final int src;
    public final int switching_field;

    public PromoCallable(BettingLocalSource bettingLocalSource, int src, int i) {
        this.dao = bettingLocalSource;
        this.src = src;
        this.switching_field = i;
    }

    @Override
    public final Object call() {
        DatabaseUpdateStatement sharedStatement = this.dao.deleteStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.src);
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }
}

package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every casino_promotion_progress_report row in its own transaction, before the reports
 * are synced again. The statement goes back to the DAO's shared statement even if the delete
 * throws.
 */
public final class CasinoDaoCallable implements Callable {
    public final CasinoDao dao;
    public final int switching_field;

    public CasinoDaoCallable(CasinoDao casinoDao, int i) {
        this.dao = casinoDao;
        this.switching_field = i;
    }

    @Override
    public final Object call() {
        CasinoEventStatement sharedStatement = this.dao.deleteStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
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

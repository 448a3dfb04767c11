package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes the casino_providers row of one provider on one page in its own transaction. Returns the
 * number of rows deleted; the statement goes back to the DAO's shared statement even if the
 * delete throws.
 */
public final class DeleteProviderCallable implements Callable {
    public final CasinoProviderDao dao;
    public final int pageId;
    public final int providerId;

    public DeleteProviderCallable(CasinoProviderDao casinoProviderDao, int pageId, int providerId) {
        this.dao = casinoProviderDao;
        this.pageId = pageId;
        this.providerId = providerId;
    }

    @Override
    public final Object call() {
        CasinoEventStatement sharedStatement = this.dao.deleteProviderStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.pageId);
        statement.bindLong(2, this.providerId);
        try {
            this.dao.database.beginTransaction();
            try {
                int deleted = statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return deleted;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }
}

package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes the casino_games rows of one section (the page's section id) in its own transaction,
 * before the section's games are stored again. Returns the number of rows deleted; the statement
 * goes back to the DAO's shared statement even if the delete throws.
 */
public final class DeleteProvidersByPageCallable implements Callable {
    public final CasinoGamesDao dao;
    public final int sectionId;
    public final int switching_field;

    public DeleteProvidersByPageCallable(CasinoGamesDao casinoGamesDao, int sectionId, int i) {
        this.dao = casinoGamesDao;
        this.sectionId = sectionId;
        this.switching_field = i;
    }

    @Override
    public final Object call() {
        CasinoEventStatement sharedStatement = this.dao.deleteBySectionStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.sectionId);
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

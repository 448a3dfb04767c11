package leagues;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.actions.DatabaseUpdateStatement;
import app.actions.NavigationDao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes, in its own transaction, the navigation_item rows whose itemId contains {@code itemId}
 * (such as the "my-league" and "empty-league" entries before the leagues are stored again). The
 * statement goes back to the DAO's shared statement even if the delete throws.
 */
public final class LeagueCallable implements Callable {
    public final NavigationDao dao;
    public final String itemId;
    public final int switching_field;

    public LeagueCallable(NavigationDao navigationDao, String itemId, int i) {
        this.dao = navigationDao;
        this.itemId = itemId;
        this.switching_field = i;
    }

    @Override
    public final Object call() {
        DatabaseUpdateStatement sharedStatement = this.dao.deleteByIdStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, this.itemId);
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

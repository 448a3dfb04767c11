package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.ListConverter;

import java.util.List;

/**
 * Room access for game rows.
 */
public final class GameDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;

    public GameDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RowInsertionAdapter(this, database, 18);
    }

    /** The same as {@link #database}. */
    public final MeridianDatabase_Impl getDb() {
        return database;
    }

    /**
     * Deletes the stored games with the given ids, the games an event no longer offers; nothing
     * happens for an empty list. Callers run it inside their transaction.
     */
    public final void insertBannerGameIds(List<Long> gameIds) {
        if (gameIds.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM game WHERE gameId IN (");
        for (int i = 0; i < gameIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        for (int i = 0; i < gameIds.size(); i++) {
            statement.bindLong(i + 1, gameIds.get(i));
        }
        statement.executeUpdateDelete();
    }
}

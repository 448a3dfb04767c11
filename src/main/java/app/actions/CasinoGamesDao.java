package app.actions;

import be.evvaria.meridianbet.core.room.model.CasinoGameModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for casino_games rows: delete one game (4), the games of a section (5) or all
 * (6), set a favourite (7) and clear the promotion flags (8).
 */
public final class CasinoGamesDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final CasinoEventStatement deleteGameStatement;
    public final CasinoEventStatement deleteBySectionStatement;
    public final CasinoEventStatement deleteStatement;
    public final CasinoEventStatement favouriteStatement;
    public final CasinoEventStatement clearPromotionStatement;

    public CasinoGamesDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RowInsertionAdapter(this, database, 3);
        this.deleteGameStatement = new CasinoEventStatement(database, 4);
        this.deleteBySectionStatement = new CasinoEventStatement(database, 5);
        this.deleteStatement = new CasinoEventStatement(database, 6);
        this.favouriteStatement = new CasinoEventStatement(database, 7);
        this.clearPromotionStatement = new CasinoEventStatement(database, 8);
    }

    /**
     * Sets the favourite flag of one casino game in its own transaction; a blocking write, so not
     * allowed inside a suspending Room transaction.
     */
    public void setFavourite(int casinoGameId, boolean isFavourite) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = favouriteStatement.acquire();
        statement.bindLong(1, isFavourite ? 1 : 0);
        statement.bindLong(2, casinoGameId);
        try {
            database.beginTransaction();
            try {
                // A favourite game that no list has stored yet is stored with its flag, so that
                // the favourite games (casino_games where favourite = 1) hold it.
                if (statement.executeUpdateDelete() == 0 && isFavourite) {
                    insertAdapter.insert(new CasinoGameModel(casinoGameId, null, null, true, null, null));
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            favouriteStatement.release(statement);
        }
    }
}

/*
 * Holds the casino_promotion_report access objects built on the database: a row insertion adapter
 * given this DAO as its owner and a shared delete statement.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for casino_promotion_report rows; deleteStatement removes one promotion.
 */
public final class CasinoPromotionDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final CasinoEventStatement deleteStatement;

    public CasinoPromotionDao(MeridianDatabase_Impl database) {
        this.database = database;
        // converters is initialised before the constructor body, so it already exists when the
        // adapter receives this DAO.
        this.insertAdapter = new RowInsertionAdapter(this, database, 5);
        this.deleteStatement = new CasinoEventStatement(database, 11);
    }
}

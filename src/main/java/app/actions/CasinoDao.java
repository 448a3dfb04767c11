/*
 * Holds the casino_promotion_progress_report access objects, built once on the database: a row
 * insertion adapter and three shared statements. Callables such as CasinoDaoCallable acquire one
 * of these statements, run it in a transaction and release it.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for casino_promotion_progress_report rows: expand one report (12), move reports
 * from one status to another (13) and delete all (14).
 */
public final class CasinoDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final CasinoEventStatement expandStatement;
    public final CasinoEventStatement statusStatement;
    public final CasinoEventStatement deleteStatement;

    public CasinoDao(MeridianDatabase_Impl database) {
        this.database = database;
        // converters is set by its field initialiser before this line, so it exists when the
        // adapter receives this DAO.
        this.insertAdapter = new RowInsertionAdapter(this, database, 4);
        this.expandStatement = new CasinoEventStatement(database, 12);
        this.statusStatement = new CasinoEventStatement(database, 13);
        this.deleteStatement = new CasinoEventStatement(database, 14);
    }
}

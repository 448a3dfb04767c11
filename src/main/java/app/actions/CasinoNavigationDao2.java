/*
 * Holds the casino_navigation access objects built on the database: a multi-entity insert adapter
 * plus the shared select and delete statements. CasinoNavigationQueryCallable reads through the
 * database field this class exposes.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for casino_navigation rows; selectStatement marks one page selected.
 */
public final class CasinoNavigationDao2 {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final CasinoEventStatement selectStatement;
    public final CasinoEventStatement deleteStatement;

    public CasinoNavigationDao2(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 3);
        this.selectStatement = new CasinoEventStatement(database, 9);
        this.deleteStatement = new CasinoEventStatement(database, 10);
    }
}

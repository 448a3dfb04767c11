/*
 * Holds the casino_sections access objects built on the database: a multi-entity insert adapter
 * and one shared delete statement, each created once in the constructor.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for casino_sections rows.
 */
public final class CasinoSectionDao {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final CasinoEventStatement deleteStatement;

    public CasinoSectionDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 5);
        this.deleteStatement = new CasinoEventStatement(database, 17);
    }
}

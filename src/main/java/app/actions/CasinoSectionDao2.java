package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for casino_sections_games rows, which link a game to a casino section.
 */
public final class CasinoSectionDao2 {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final CasinoEventStatement deleteStatement;

    public CasinoSectionDao2(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 6);
        this.deleteStatement = new CasinoEventStatement(database, 18);
    }
}

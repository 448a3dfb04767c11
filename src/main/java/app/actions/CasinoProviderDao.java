/*
 * Holds the casino_providers access objects built on the database: a multi-entity insert adapter
 * and two shared statements. DeleteProviderCallable acquires deleteProviderStatement, binds the
 * page id and then the provider id, and releases the statement after its transaction.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for casino_providers rows; clearSelectionStatement unselects every provider.
 */
public final class CasinoProviderDao {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final CasinoEventStatement deleteProviderStatement;
    public final CasinoEventStatement clearSelectionStatement;

    public CasinoProviderDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 4);
        this.deleteProviderStatement = new CasinoEventStatement(database, 15);
        this.clearSelectionStatement = new CasinoEventStatement(database, 16);
    }
}

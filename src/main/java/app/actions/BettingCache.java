/*
 * Holds the database and the two helpers built on it for promo_static rows: a multi-entity insert
 * adapter and a shared delete statement, both created once in the constructor.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for promo_static rows.
 */
public final class BettingCache {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteStatement;

    public BettingCache(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 15);
        this.deleteStatement = new DatabaseUpdateStatement(database, 23);
    }
}

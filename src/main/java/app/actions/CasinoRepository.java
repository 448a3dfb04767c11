/*
 * Gives region rows a single write path: a multi-entity insert adapter built on the database in
 * the constructor, with no update or delete statement.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for region rows.
 */
public final class CasinoRepository {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;

    public CasinoRepository(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 16);
    }
}

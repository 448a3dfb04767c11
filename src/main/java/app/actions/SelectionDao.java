/*
 * Keeps a Room database and, on construction, builds one multi-entity insert adapter over that
 * same database.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for selection rows.
 */
public final class SelectionDao {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;

    public SelectionDao(MeridianDatabase_Impl database) {
        this.database = database;
        // The adapter is built from the constructor argument, so it and the database field share
        // one instance.
        this.insertAdapter = new MultiEntityInsertAdapter(database, 18);
    }
}

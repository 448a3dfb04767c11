/*
 * Holds the database and a multi-entity insert adapter, plus the CasinoEventStatement that
 * DeleteOrUpdateTask kind 0 acquires, binds with one long and runs in a transaction.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class NotificationDaoHolder {
    public final CasinoEventStatement deleteAdapter;
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;

    public NotificationDaoHolder(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 1);
        this.deleteAdapter = new CasinoEventStatement(database, 2);
        new CasinoEventStatement(database, 3);
    }
}

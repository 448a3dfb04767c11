/*
 * Pairs the database with a multi-entity insert adapter and a CasinoEventStatement, both created
 * once against that database and exposed as final fields.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class VirtualEventDaoHolder {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final CasinoEventStatement updateAdapter;

    public VirtualEventDaoHolder(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 0);
        this.updateAdapter = new CasinoEventStatement(database, 1);
    }
}

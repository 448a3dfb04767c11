/*
 * Pairs the database with a multi-entity insert adapter and a DatabaseUpdateStatement. Both are
 * built once against that database and shared through final fields.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class BankConfigDaoHolder {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteStatement;

    public BankConfigDaoHolder(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 10);
        this.deleteStatement = new DatabaseUpdateStatement(database, 6);
    }
}

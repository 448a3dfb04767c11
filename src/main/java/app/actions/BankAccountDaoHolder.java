/*
 * Groups the Room statements for bank-account rows: a multi-entity insert adapter and three
 * DatabaseUpdateStatement instances, all built once against the same database.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class BankAccountDaoHolder {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement updateAdapter;
    public final DatabaseUpdateStatement deleteAdapter;
    /**
     * UpdateStatementTask runs upsertAdapter for kind 0 and updateAdapter for kind 2, binding a
     * 0/1 flag as parameter 1 and a long as parameter 2.
     */
    public final DatabaseUpdateStatement upsertAdapter;

    public BankAccountDaoHolder(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 8);
        this.updateAdapter = new DatabaseUpdateStatement(database, 2);
        this.deleteAdapter = new DatabaseUpdateStatement(database, 3);
        this.upsertAdapter = new DatabaseUpdateStatement(database, 4);
    }
}

/*
 * Holds the database with an insert adapter and a DatabaseUpdateStatement. UpdateStatementTask
 * uses that statement for kinds other than 0 and 2, binding a 0/1 flag and a long.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class PaymentDaoHolder {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement updateAdapter;

    public PaymentDaoHolder(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 9);
        this.updateAdapter = new DatabaseUpdateStatement(database, 5);
    }
}

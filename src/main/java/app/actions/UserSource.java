package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for the Oracle analytics caches: oracle_ticket_analytics_cache and
 * oracle_deposit_analytics_cache. deleteStatement clears the ticket cache, deleteDepositStatement
 * removes one deposit by its id.
 */
public final class UserSource {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter ticketInsertAdapter;
    public final MultiEntityInsertAdapter depositInsertAdapter;
    public final DatabaseUpdateStatement deleteStatement;
    public final DatabaseUpdateStatement deleteDepositStatement;

    public UserSource(MeridianDatabase_Impl database) {
        this.database = database;
        this.ticketInsertAdapter = new MultiEntityInsertAdapter(database, 12);
        this.depositInsertAdapter = new MultiEntityInsertAdapter(database, 13);
        this.deleteStatement = new DatabaseUpdateStatement(database, 17);
        this.deleteDepositStatement = new DatabaseUpdateStatement(database, 18);
    }
}

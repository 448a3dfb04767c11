package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for the my_account row. deleteStatement removes it, updateStatement toggles
 * whether the balance is hidden.
 */
public final class MyAccountDao {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteStatement;
    public final DatabaseUpdateStatement updateStatement;

    public MyAccountDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 11);
        this.deleteStatement = new DatabaseUpdateStatement(database, 8);
        this.updateStatement = new DatabaseUpdateStatement(database, 9);
    }
}

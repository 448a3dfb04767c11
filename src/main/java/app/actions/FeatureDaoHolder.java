/*
 * Pairs the database with a multi-entity insert adapter and a MiscUpdateStatement.
 * VirtualEventQueryTask reads only this holder's database field.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class FeatureDaoHolder {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final MiscUpdateStatement deleteStatement;

    public FeatureDaoHolder(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 22);
        this.deleteStatement = new MiscUpdateStatement(database, 4);
    }
}

/*
 * Bundles the database with a ListConverter lock and a RowInsertionAdapter that is given this
 * holder once lock and database are set.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

public final class SessionDaoHolder {
    public final RowInsertionAdapter cacheAdapter;
    public final MeridianDatabase_Impl database;
    public final ListConverter lock;

    public SessionDaoHolder(MeridianDatabase_Impl database) {
        this.lock = new ListConverter(3);
        this.database = database;
        this.cacheAdapter = new RowInsertionAdapter(this, database, 17);
    }
}

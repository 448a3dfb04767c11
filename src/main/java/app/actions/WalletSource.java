/*
 * Groups what writing the initial_configuration row needs: the database, a ListConverter built
 * with 3, and a RowInsertionAdapter given this holder, the database and 8.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for the initial_configuration row.
 */
public final class WalletSource {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;

    public WalletSource(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RowInsertionAdapter(this, database, 8);
    }
}

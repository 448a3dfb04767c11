/*
 * Holds the database passed in, with a ListConverter and a RowInsertionAdapter bound to this DAO
 * and that database, both created once in the constructor.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

public final class CasinoNavigationDao {
    public final ListConverter converters = new ListConverter(3);
    public final MeridianDatabase_Impl database;
    public final RowInsertionAdapter queryHelper;

    public CasinoNavigationDao(MeridianDatabase_Impl meridianDatabase_Impl) {
        this.database = meridianDatabase_Impl;
        this.queryHelper = new RowInsertionAdapter(this, meridianDatabase_Impl, 2);
    }
}

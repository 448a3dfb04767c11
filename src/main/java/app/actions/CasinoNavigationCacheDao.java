/*
 * Holds the database passed in plus two helpers created once per instance: a ListConverter and a
 * RowInsertionAdapter bound to this DAO and that database.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

public final class CasinoNavigationCacheDao {
    public final ListConverter converters = new ListConverter(3);
    public final MeridianDatabase_Impl database;
    public final RowInsertionAdapter queryHelper;

    public CasinoNavigationCacheDao(MeridianDatabase_Impl meridianDatabase_Impl) {
        this.database = meridianDatabase_Impl;
        this.queryHelper = new RowInsertionAdapter(this, meridianDatabase_Impl, 10);
    }

    /** The name the Lucky Six results' loader gives this DAO (it holds lucky_six_results). */
    public CasinoNavigationCacheDao getLuckySixResultDao() {
        // Returns the same instance, so both names share one set of helpers.
        return this;
    }
}

/*
 * Groups the promo_header access objects: a row insertion adapter that is handed this source as
 * its owner, and the shared delete statement, both created once per instance.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for promo_header rows; deleteStatement removes the headers of one source.
 */
public final class BettingLocalSource {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteStatement;

    public BettingLocalSource(MeridianDatabase_Impl database) {
        this.database = database;
        // Field initialisers run before the constructor body, so converters already exists when
        // the adapter is given this source.
        this.insertAdapter = new RowInsertionAdapter(this, database, 14);
        this.deleteStatement = new DatabaseUpdateStatement(database, 22);
    }
}

/*
 * Holds the database and the adapter that writes registration_configuration rows. The DAO has no
 * statements of its own for reading or deleting.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for the registration_configuration row.
 */
public final class RegistrationConfigurationDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;

    public RegistrationConfigurationDao(MeridianDatabase_Impl database) {
        this.database = database;
        // Kind 15 binds a RegisterConfigurationModel into nine columns, replacing a stored row on
        // key conflict.
        this.insertAdapter = new RowInsertionAdapter(this, database, 15);
    }
}

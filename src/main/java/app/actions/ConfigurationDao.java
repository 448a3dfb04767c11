/*
 * Keeps the given database and one MultiEntityInsertAdapter built over it in the constructor; both
 * fields are final.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class ConfigurationDao {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter limitsQuery;

    public ConfigurationDao(MeridianDatabase_Impl meridianDatabase_Impl) {
        this.database = meridianDatabase_Impl;
        this.limitsQuery = new MultiEntityInsertAdapter(meridianDatabase_Impl, 2);
    }
}

package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class RoomStatementHolder {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteStatement;

    /**
     * deleteStatement uses selector 0, so it prepares DELETE FROM home_casino_category.
     */
    public RoomStatementHolder(MeridianDatabase_Impl meridianDatabase_Impl) {
        this.database = meridianDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertAdapter(meridianDatabase_Impl, 7);
        this.deleteStatement = new DatabaseUpdateStatement(meridianDatabase_Impl, 0);
    }
}

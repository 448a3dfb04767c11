package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

/**
 * Room access for sport rows. insertIgnoreAdapter keeps a sport that is already stored,
 * insertAdapter replaces it.
 */
public final class LocalBetStore {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertIgnoreAdapter;
    public final MultiEntityInsertAdapter insertAdapter;

    public LocalBetStore(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertIgnoreAdapter = new MultiEntityInsertAdapter(database, 19);
        this.insertAdapter = new MultiEntityInsertAdapter(database, 20);
    }

    /** Replaces every stored sport with the given ones, in one transaction. */
    public final void replaceAll(java.util.List<?> sports) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            database.compileStatement("DELETE FROM sport").executeUpdateDelete();
            insertAdapter.insert((java.util.List) sports);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

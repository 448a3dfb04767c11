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

    /**
     * Removes the outright regions and leagues of every sport missing from sportIds, in one
     * transaction.
     */
    public final void removeUnusedOutrights(java.util.List<Long> sportIds) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < sportIds.size(); i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            for (String table : new String[]{"region_outright", "league_outright"}) {
                androidx.sqlite.db.SupportSQLiteStatement statement =
                        database.compileStatement("DELETE FROM " + table + " WHERE sportId NOT IN (" + placeholders + ")");
                for (int i = 0; i < sportIds.size(); i++) {
                    statement.bindLong(i + 1, sportIds.get(i));
                }
                statement.executeUpdateDelete();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

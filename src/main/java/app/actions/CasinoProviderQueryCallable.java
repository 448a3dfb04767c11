/*
 * Runs the DAO's provider query and maps each cursor row to a CasinoProvidersModel, resolving the
 * five column indices by name before the loop. call leaves the query acquired whatever the mode
 * value. finalize releases it once this callable is collected, so repeated runs reuse the same
 * query.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.model.CasinoProvidersModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the casino_providers rows that the query selects into a list of CasinoProvidersModel. Value
 * 0 serves a Room flow that runs the query on every change of the table, so the query is kept and
 * released by finalize.
 */
public final class CasinoProviderQueryCallable implements Callable {
    public final CasinoProviderDao dao;
    public final RoomSQLiteQuery obj;
    public final int switching_field;

    public CasinoProviderQueryCallable(CasinoProviderDao casinoProviderDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.dao = casinoProviderDao;
        this.obj = roomSQLiteQuery;
        this.switching_field = i;
    }

    @Override
    protected void finalize() throws Throwable {
        // Unlike in the navigation callable, the release here does not depend on the mode value.
        this.obj.release();
        super.finalize();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.obj, false);
        ArrayList<CasinoProvidersModel> items;
        try {
            // A missing column throws IllegalArgumentException before any row is read.
            int providerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "providerId");
            int providerNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "providerName");
            int slugUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "slugUrl");
            int pageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
            int isSelectedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isSelected reads as true for any non-zero integer and false for 0.
                items.add(new CasinoProvidersModel(cursor.getInt(providerIdColumn), cursor.getString(providerNameColumn),
                        cursor.getString(slugUrlColumn), cursor.getInt(pageIdColumn), cursor.getInt(isSelectedColumn) != 0));
            }
        } finally {
            // The cursor is closed even when mapping throws, while the query stays acquired until
            // finalize releases it.
            cursor.close();
        }
        return items;
    }
}

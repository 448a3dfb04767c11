/*
 * Runs the DAO's navigation query and maps each cursor row to a CasinoPageModel, resolving every
 * column index by name once before the loop. The mode value given at construction decides who
 * releases the query. With mode 0, call releases it right after the read. With any other mode,
 * finalize releases it, so a query that is run again on each change stays acquired while the
 * callable is alive.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.model.CasinoPageModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the casino_navigation rows that the query selects into a list of CasinoPageModel. Value 0
 * is a one-shot read and releases the query after it; other values (1, 2) serve Room flows that
 * run the query on every change of the table, so the query is kept and released by finalize.
 */
public final class CasinoNavigationQueryCallable implements Callable {
    public final CasinoNavigationDao2 dao;
    public final RoomSQLiteQuery obj;
    public final int switching_field;

    public CasinoNavigationQueryCallable(CasinoNavigationDao2 casinoNavigationDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.dao = casinoNavigationDao;
        this.obj = roomSQLiteQuery;
        this.switching_field = i;
    }

    /**
     * Mirrors the release in call: a mode-0 query was already released after its single read, so
     * it is not released a second time here.
     */
    @Override
    protected void finalize() throws Throwable {
        if (this.switching_field != 0) {
            this.obj.release();
        }
        super.finalize();
    }

    @Override
    public final Object call() {
        // With maybeCopy false, the cursor is used as the database returns it rather than copied.
        Cursor cursor = DBUtil.query(this.dao.database, this.obj, false);
        ArrayList<CasinoPageModel> items;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // result lacking any of these ten columns fails before any row is read.
            int casinoPageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "casinoPageId");
            int itemTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "casinoNavigationItemType");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int casinoGameIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "casinoGameId");
            int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int displayOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder");
            int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
            int isSelectedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            int internalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "internalUrl");
            // The list is sized from the row count up front; an empty result gives an empty list,
            // not null.
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // url and image are the only nullable columns.
                String url = cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn);
                String image = cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn);
                // isSelected is stored as an integer: any non-zero value reads as true and 0 reads
                // as false.
                items.add(new CasinoPageModel(cursor.getInt(casinoPageIdColumn), cursor.getString(itemTypeColumn),
                        cursor.getString(nameColumn), url, cursor.getInt(casinoGameIdColumn), image,
                        cursor.getInt(displayOrderColumn), cursor.getInt(indexColumn),
                        cursor.getInt(isSelectedColumn) != 0, cursor.getString(internalUrlColumn)));
            }
        } finally {
            // The cursor is closed even when mapping throws, and for mode 0 the query is released
            // here too, so a failed one-shot read still returns its query.
            cursor.close();
            if (this.switching_field == 0) {
                this.obj.release();
            }
        }
        return items;
    }
}

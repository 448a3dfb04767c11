package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.model.PromoHeaderRoom;

import java.util.concurrent.Callable;

/**
 * Reads the first promo_header row the query selects, or null when there is none; a one-shot
 * read, so the query is released after it. Kinds 0 and 2 (the headers' query flows) read every row
 * the query selects, and leave the query to the flow, which runs it again on each change.
 */
public final class PromoHeaderCallable implements Callable {
    public final BettingLocalSource dao;
    public final RoomSQLiteQuery obj;
    public final int switching_field;

    public PromoHeaderCallable(BettingLocalSource bettingLocalSource, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.dao = bettingLocalSource;
        this.obj = roomSQLiteQuery;
        this.switching_field = i;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.obj, false);
        try {
            int primaryKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int localeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
            int srcColumn = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int eventGroupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventGroup");
            int endDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            if (this.switching_field == 0 || this.switching_field == 2) {
                java.util.List<PromoHeaderRoom> rows = new java.util.ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    rows.add(new PromoHeaderRoom(cursor.getString(primaryKeyColumn), cursor.getInt(idColumn), cursor.getString(localeColumn),
                            cursor.getInt(srcColumn), cursor.isNull(eventGroupColumn) ? null : cursor.getString(eventGroupColumn),
                            cursor.getLong(endDateColumn)));
                }
                return rows;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            // eventGroup is the only nullable column.
            String eventGroup = cursor.isNull(eventGroupColumn) ? null : cursor.getString(eventGroupColumn);
            return new PromoHeaderRoom(cursor.getString(primaryKeyColumn), cursor.getInt(idColumn),
                    cursor.getString(localeColumn), cursor.getInt(srcColumn), eventGroup, cursor.getLong(endDateColumn));
        } finally {
            cursor.close();
            if (this.switching_field != 0 && this.switching_field != 2) this.obj.release();
        }
    }
}

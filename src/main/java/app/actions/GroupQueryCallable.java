/*
 * Runs one prepared Room query and turns each cursor row into a model, with kind choosing the
 * mapping: 0 reads event_game_group_header columns into GroupGameHeaderUI objects, and any other
 * value reads game_group columns into GameGroupModel objects. Column positions are looked up by
 * name once, then each row is read and its template text is turned back into a list of longs by
 * ListConverter. The cursor is closed in a finally block on both paths. The query object is
 * released at the end of call for the non-zero kind but only in finalize for kind 0, so a kind-0
 * instance can run call more than once.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.modelui.GroupGameHeaderUI;
import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.GameGroupModel;

import converter.ListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GroupQueryCallable implements Callable {
    public final int kind;
    public final GameGroupDao dao;
    public final RoomSQLiteQuery query;

    public GroupQueryCallable(GameGroupDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                GameGroupDao gameGroupDao = this.dao;
                RoomSQLiteQuery roomSQLiteQuery = this.query;
                Cursor query = DBUtil.query(gameGroupDao.database, roomSQLiteQuery, false);
                try {
                    // getColumnIndexOrThrow throws if the result lacks a named column, so the
                    // SELECT must return all five.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "eventId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "groupName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "templatesIds");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isNew");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "displayOrder");
                    // Sized to the row count, so the list does not grow while rows are added.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // A null result from the converter aborts the whole read with
                        // IllegalStateException, and the finally block still closes the cursor.
                        List fromString = ListConverter.toLongList(string2);
                        if (fromString == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Long>', but it was NULL.");
                        }
                        boolean z = true;
                        // Any nonzero stored value reads as true, so 1 or 2 gives true and 0 gives
                        // false.
                        if (query.getInt(columnIndexOrThrow4) == 0) {
                            z = false;
                        }
                        // getInt is read first and then replaced by null when the column is SQL
                        // NULL, so a header with no display order keeps null instead of a number.
                        Integer valueOf = Integer.valueOf(query.getInt(columnIndexOrThrow5));
                        if (query.isNull(columnIndexOrThrow5)) {
                            valueOf = null;
                        }
                        // The argument order is name, event id, isNew flag, template ids, display
                        // order.
                        arrayList.add(new GroupGameHeaderUI(string, j, z, fromString, valueOf));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            default:
                MeridianDatabase_Impl meridianDatabase_Impl = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery2 = this.query;
                Cursor query2 = DBUtil.query(meridianDatabase_Impl, roomSQLiteQuery2, false);
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "key");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "sportId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "groupName");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "templateIds");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "displayOrder");
                    ArrayList arrayList3 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String string3 = query2.getString(columnIndexOrThrow6);
                        String string4 = query2.getString(columnIndexOrThrow7);
                        long j2 = query2.getLong(columnIndexOrThrow8);
                        String string5 = query2.getString(columnIndexOrThrow9);
                        String string6 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                        List fromString2 = ListConverter.toLongList(string6);
                        if (fromString2 != null) {
                            // Display order is read here as a plain int, unlike the nullable value
                            // in the header branch.
                            arrayList3.add(new GameGroupModel(string3, string4, j2, string5, fromString2, query2.getInt(columnIndexOrThrow11)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Long>', but it was NULL.");
                        }
                    }
                    return arrayList3;
                } finally {
                    query2.close();
                    // Released after the cursor closes, so this kind gives its query back when the
                    // read ends, and finalize leaves it alone.
                    roomSQLiteQuery2.release();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // Kind 0 releases its query only here, since its call keeps the query for repeated
                // reads.
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

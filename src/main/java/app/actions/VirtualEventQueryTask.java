/*
 * Maps Room query results to VirtualEventModel. Kind 0 returns every row as a list; any other kind
 * returns the first row, or null when the result is empty. Neither branch releases the
 * RoomSQLiteQuery in call. Release happens only in finalize, for every kind, so one task can be
 * called repeatedly against the same query.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.model.VirtualEventModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VirtualEventQueryTask implements Callable {
    public final int kind;
    public final FeatureDaoHolder holder;
    public final RoomSQLiteQuery query;

    public VirtualEventQueryTask(FeatureDaoHolder featureDaoHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.holder = featureDaoHolder;
        this.query = roomSQLiteQuery;
    }

    /**
     * Both branches release the query, tying its return to Room to the task being garbage
     * collected.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Cursor b = DBUtil.query(this.holder.database, this.query, false);
                try {
                    // Indexes are resolved once by column name; getColumnIndexOrThrow throws if
                    // the query omits any of the six columns.
                    int e = CursorUtil.getColumnIndexOrThrow(b, "id");
                    int e2 = CursorUtil.getColumnIndexOrThrow(b, "code");
                    int e3 = CursorUtil.getColumnIndexOrThrow(b, "drawId");
                    int e4 = CursorUtil.getColumnIndexOrThrow(b, "state");
                    int e5 = CursorUtil.getColumnIndexOrThrow(b, "subtype");
                    int e6 = CursorUtil.getColumnIndexOrThrow(b, "startTime");
                    ArrayList arrayList = new ArrayList(b.getCount());
                    while (b.moveToNext()) {
                        // Columns go into the constructor in the order id, code, drawId, state,
                        // subtype, startTime. The four string columns are read without null
                        // checks.
                        arrayList.add(new VirtualEventModel(b.getLong(e), b.getString(e2), b.getString(e3), b.getString(e4), b.getString(e5), b.getLong(e6)));
                    }
                    return arrayList;
                } finally {
                    b.close();
                }
            default:
                Cursor b2 = DBUtil.query(this.holder.database, this.query, false);
                try {
                    int e7 = CursorUtil.getColumnIndexOrThrow(b2, "id");
                    int e8 = CursorUtil.getColumnIndexOrThrow(b2, "code");
                    int e9 = CursorUtil.getColumnIndexOrThrow(b2, "drawId");
                    int e10 = CursorUtil.getColumnIndexOrThrow(b2, "state");
                    int e11 = CursorUtil.getColumnIndexOrThrow(b2, "subtype");
                    int e12 = CursorUtil.getColumnIndexOrThrow(b2, "startTime");
                    VirtualEventModel virtualEventModel;
                    // Only the first row is mapped and any further rows are ignored. An empty
                    // result yields null rather than an exception.
                    if (b2.moveToFirst()) {
                        virtualEventModel = new VirtualEventModel(b2.getLong(e7), b2.getString(e8), b2.getString(e9), b2.getString(e10), b2.getString(e11), b2.getLong(e12));
                    } else {
                        virtualEventModel = null;
                    }
                    return virtualEventModel;
                } finally {
                    // Only the cursor is closed here; the query stays open until finalize releases
                    // it.
                    b2.close();
                }
        }
    }
}

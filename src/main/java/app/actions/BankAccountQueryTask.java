/*
 * Reads bank-account rows through Room and maps each row to a BankAccountModel, returning them as
 * a list. Both kinds run the same mapping; the kind field decides who releases the
 * RoomSQLiteQuery. Kind 0 leaves it open across calls and frees it in finalize. Any other kind
 * frees it in the finally block of call, so that task's query is released after its first run.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.BankAccountModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BankAccountQueryTask implements Callable {
    public final int kind;
    public final NotificationDaoHolder holder;
    public final RoomSQLiteQuery query;

    public BankAccountQueryTask(NotificationDaoHolder notificationDaoHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.holder = notificationDaoHolder;
        this.query = roomSQLiteQuery;
    }

    /**
     * Kind 0 returns the query to Room here rather than in call, which ties its release to the
     * task being garbage collected; other kinds fall back to Object.finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                // The false argument tells DBUtil not to copy the cursor into memory, so rows are
                // read straight from the database cursor.
                Cursor b = DBUtil.query(this.holder.database, this.query, false);
                try {
                    // Indexes are resolved by column name once, before the loop;
                    // getColumnIndexOrThrow throws if the query result lacks any of the eight
                    // columns, so the SQL must select all of them.
                    int e = CursorUtil.getColumnIndexOrThrow(b, "bankAccountNumber");
                    int e2 = CursorUtil.getColumnIndexOrThrow(b, "bankAccountId");
                    int e3 = CursorUtil.getColumnIndexOrThrow(b, "bankId");
                    int e4 = CursorUtil.getColumnIndexOrThrow(b, "bankAccountName");
                    int e5 = CursorUtil.getColumnIndexOrThrow(b, "iban");
                    int e6 = CursorUtil.getColumnIndexOrThrow(b, "primary");
                    int e7 = CursorUtil.getColumnIndexOrThrow(b, "verified");
                    int e8 = CursorUtil.getColumnIndexOrThrow(b, "orderIndex");
                    // getCount presizes the list; an empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(b.getCount());
                    while (b.moveToNext()) {
                        // bankAccountNumber, bankAccountId and bankId are read without null
                        // checks; only bankAccountName and iban map SQL NULL to a null field.
                        String string = b.getString(e);
                        long j = b.getLong(e2);
                        long j2 = b.getLong(e3);
                        String string2 = b.isNull(e4) ? null : b.getString(e4);
                        String string3 = b.isNull(e5) ? null : b.getString(e5);
                        // primary and verified are stored as integers: 0 becomes false and any
                        // other value, such as 1 or 2, becomes true.
                        boolean z = b.getInt(e6) != 0;
                        boolean z2 = b.getInt(e7) != 0;
                        int i2 = b.getInt(e8);
                        arrayList.add(new BankAccountModel(string, j, j2, string2, string3, z, z2, i2));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays live until finalize releases
                    // it.
                    b.close();
                }
            default:
                MeridianDatabase_Impl meridianDatabase_Impl = this.holder.database;
                RoomSQLiteQuery roomSQLiteQuery = this.query;
                Cursor b2 = DBUtil.query(meridianDatabase_Impl, roomSQLiteQuery, false);
                try {
                    int e9 = CursorUtil.getColumnIndexOrThrow(b2, "bankAccountNumber");
                    int e10 = CursorUtil.getColumnIndexOrThrow(b2, "bankAccountId");
                    int e11 = CursorUtil.getColumnIndexOrThrow(b2, "bankId");
                    int e12 = CursorUtil.getColumnIndexOrThrow(b2, "bankAccountName");
                    int e13 = CursorUtil.getColumnIndexOrThrow(b2, "iban");
                    int e14 = CursorUtil.getColumnIndexOrThrow(b2, "primary");
                    int e15 = CursorUtil.getColumnIndexOrThrow(b2, "verified");
                    int e16 = CursorUtil.getColumnIndexOrThrow(b2, "orderIndex");
                    ArrayList arrayList2 = new ArrayList(b2.getCount());
                    while (b2.moveToNext()) {
                        String string4 = b2.getString(e9);
                        long j3 = b2.getLong(e10);
                        long j4 = b2.getLong(e11);
                        String string5 = b2.isNull(e12) ? null : b2.getString(e12);
                        String string6 = b2.isNull(e13) ? null : b2.getString(e13);
                        boolean z3 = b2.getInt(e14) != 0;
                        boolean z4 = b2.getInt(e15) != 0;
                        int i3 = b2.getInt(e16);
                        arrayList2.add(new BankAccountModel(string4, j3, j4, string5, string6, z3, z4, i3));
                    }
                    return arrayList2;
                } finally {
                    b2.close();
                    // Releasing in finally frees the query even when a column lookup throws;
                    // finalize does not release it again for this kind.
                    roomSQLiteQuery.release();
                }
        }
    }
}

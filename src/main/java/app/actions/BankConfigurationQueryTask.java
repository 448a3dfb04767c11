/*
 * Loads at most one configuration row through Room and turns it into a BankConfigurationModel. The
 * listOfBanks column is decoded from JSON with Gson. Both kinds run the same mapping and differ
 * only in when the RoomSQLiteQuery is released. Kind 0 releases it in the finally block of call,
 * so that task is single-use. Other kinds leave it open across calls, and kind 1 releases it in
 * finalize.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.model.BankConfigItemModel;
import be.evvaria.meridianbet.core.room.model.BankConfigurationModel;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.ArraysKt;

public final class BankConfigurationQueryTask implements Callable {
    public final int kind;
    public final BankConfigCacheHolder holder;
    public final RoomSQLiteQuery query;

    public BankConfigurationQueryTask(BankConfigCacheHolder bankConfigCacheHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.holder = bankConfigCacheHolder;
        this.query = roomSQLiteQuery;
    }

    /**
     * Only kind 1 releases here. Kind 0 has already released the query in call, and any other kind
     * falls through to Object.finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public Object call() {
        // list and list2 start null and are set only when listOfBanks holds a string; the checks
        // after the mapping rely on that.
        List<BankConfigItemModel> list = null;
        BankConfigurationModel bankConfigurationModel;
        List<BankConfigItemModel> list2 = null;
        BankConfigurationModel bankConfigurationModel2;
        switch (this.kind) {
            case 0:
                Cursor b = DBUtil.query(this.holder.database, this.query, false);
                try {
                    int e = CursorUtil.getColumnIndexOrThrow(b, "id");
                    int e2 = CursorUtil.getColumnIndexOrThrow(b, "maxNumberOfBankAccounts");
                    int e3 = CursorUtil.getColumnIndexOrThrow(b, "enableDeletionOfSavedBankAccounts");
                    int e4 = CursorUtil.getColumnIndexOrThrow(b, "listOfBanks");
                    bankConfigurationModel2 = null;
                    // Only the first row is read. When the result is empty, the block is skipped
                    // and call returns null.
                    if (b.moveToFirst()) {
                        long j = b.getLong(e);
                        int i = b.getInt(e2);
                        // enableDeletionOfSavedBankAccounts has three states: SQL NULL stays null,
                        // 0 becomes false, and any other integer, for example 1, becomes true.
                        Integer valueOf = b.isNull(e3) ? null : Integer.valueOf(b.getInt(e3));
                        Boolean valueOf2 = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                        String string = b.isNull(e4) ? null : b.getString(e4);
                        if (string != null) {
                            // Gson parses the stored JSON array into BankConfigItemModel[], and
                            // toList wraps it as a List. A new Gson is created on each call.
                            list = ArraysKt.toList((BankConfigItemModel[]) new Gson().fromJson(string, BankConfigItemModel[].class));
                            bankConfigurationModel2 = new BankConfigurationModel(j, i, valueOf2, list);
                        }
                        // A row whose listOfBanks is NULL leaves list null and ends in the
                        // IllegalStateException below. A row with id 7, limit 3 and both nullable
                        // columns NULL therefore throws, while an empty result returns null.
                        if (list != null) {
                            return bankConfigurationModel2;
                        }
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.BankConfigItemModel>', but it was NULL.");
                    }
                    return bankConfigurationModel2;
                } finally {
                    b.close();
                    // Kind 0 releases the query after closing the cursor, including when the
                    // exception above is thrown.
                    this.query.release();
                }
            // Same mapping as kind 0, but the query is not released here; for kind 1 that happens
            // in finalize.
            default:
                Cursor b2 = DBUtil.query(this.holder.database, this.query, false);
                try {
                    int e5 = CursorUtil.getColumnIndexOrThrow(b2, "id");
                    int e6 = CursorUtil.getColumnIndexOrThrow(b2, "maxNumberOfBankAccounts");
                    int e7 = CursorUtil.getColumnIndexOrThrow(b2, "enableDeletionOfSavedBankAccounts");
                    int e8 = CursorUtil.getColumnIndexOrThrow(b2, "listOfBanks");
                    bankConfigurationModel = null;
                    if (b2.moveToFirst()) {
                        long j2 = b2.getLong(e5);
                        int i2 = b2.getInt(e6);
                        Integer valueOf3 = b2.isNull(e7) ? null : Integer.valueOf(b2.getInt(e7));
                        Boolean valueOf4 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                        String string2 = b2.isNull(e8) ? null : b2.getString(e8);
                        if (string2 != null) {
                            list2 = ArraysKt.toList((BankConfigItemModel[]) new Gson().fromJson(string2, BankConfigItemModel[].class));
                            bankConfigurationModel = new BankConfigurationModel(j2, i2, valueOf4, list2);
                        }
                        if (list2 != null) {
                            return bankConfigurationModel;
                        }
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.BankConfigItemModel>', but it was NULL.");
                    }
                    return bankConfigurationModel;
                } finally {
                    b2.close();
                }
        }
    }
}

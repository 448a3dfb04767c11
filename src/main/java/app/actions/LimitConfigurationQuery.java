/*
 * Reads the first row of a limit-configuration query and builds a LimitConfigurationModel, or
 * returns null when the query yields no row. The caller-supplied RoomSQLiteQuery runs against the
 * database of a LimitConfigurationDao, and eight columns are looked up by name. List-valued
 * columns are decoded from text: balance limits with Gson, and both duration lists through
 * ListConverter.parseDurationConfigurations. Any decoded list that comes out null aborts the read
 * with IllegalStateException after the cursor is closed. switching_field decides who releases the
 * query: mode 0 releases it in call(), other modes do not, and finalize() releases it when the
 * mode is 1.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.model.BalanceLimitsModel;
import be.evvaria.meridianbet.core.room.model.DurationConfigurationModel;
import be.evvaria.meridianbet.core.room.model.LimitConfigurationModel;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Callable;

import converter.ListConverter;
import kotlin.collections.ArraysKt;

/**
 * Raw Callable: call() returns a LimitConfigurationModel or null, typed as Object.
 */
public final class LimitConfigurationQuery implements Callable {
    /**
     * 0 releases the query inside call(). Any other value leaves it held, and finalize() releases
     * it only for 1.
     */
    public final int switching_field;
    public final LimitConfigurationDao dao;
    /**
     * Prepared query with bound arguments; released in call() for mode 0 and in finalize() for
     * mode 1.
     */
    public final RoomSQLiteQuery obj;

    public LimitConfigurationQuery(LimitConfigurationDao limitConfigurationDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.switching_field = i;
        this.dao = limitConfigurationDao;
        this.obj = roomSQLiteQuery;
    }

    /**
     * Runs synchronously and never returns a list: the result is one model or null.
     */
    @Override
    public final Object call() {
        // The two branches map rows identically; they differ only in whether the finally block
        // releases the query.
        switch (this.switching_field) {
            case 0: {
                Cursor cursorQuery = DBUtil.query(this.dao.database, this.obj, false);
                LimitConfigurationModel limitConfigurationModel;
                try {
                    // All eight column indexes are resolved before any row is read, so a missing
                    // column throws even when the result is empty.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int balanceLimitsColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "balanceLimits");
                    int timeoutLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeoutLimit");
                    int selfExclusionLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "selfExclusionLimit");
                    int sessionTimerLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sessionTimerLimit");
                    int availabilityPeriodLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "availabilityPeriodLimit");
                    int timeoutDurationColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeoutDurationConfiguration");
                    int selfExclusionDurationColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "selfExclusionDurationConfiguration");
                    // Only the first row is read: with 0 rows the result is null, and with 3 rows
                    // the last two are ignored.
                    if (cursorQuery.moveToFirst()) {
                        int id = cursorQuery.getInt(idColumn);
                        String balanceLimitsJson = cursorQuery.isNull(balanceLimitsColumn) ? null : cursorQuery.getString(balanceLimitsColumn);
                        List<BalanceLimitsModel> balanceLimits;
                        // A NULL cell skips Gson and leaves balanceLimits null, which the check
                        // below turns into IllegalStateException. Non-null text is parsed as an
                        // array of BalanceLimitsModel and turned into a List by ArraysKt.toList.
                        if (balanceLimitsJson == null) {
                            balanceLimits = null;
                        } else {
                            // A new Gson instance is created for each read. A Gson parse error
                            // propagates out of call() after the finally block closes the cursor.
                            balanceLimits = ArraysKt.toList((BalanceLimitsModel[]) new Gson().fromJson(balanceLimitsJson, BalanceLimitsModel[].class));
                        }
                        if (balanceLimits == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.BalanceLimitsModel>', but it was NULL.");
                        }
                        // Each flag is 0 for false and any non-zero integer for true, so a stored
                        // 2 still reads as true.
                        boolean timeoutLimit = cursorQuery.getInt(timeoutLimitColumn) != 0;
                        boolean selfExclusionLimit = cursorQuery.getInt(selfExclusionLimitColumn) != 0;
                        boolean sessionTimerLimit = cursorQuery.getInt(sessionTimerLimitColumn) != 0;
                        boolean availabilityPeriodLimit = cursorQuery.getInt(availabilityPeriodLimitColumn) != 0;
                        // NULL text is handed to parseDurationConfigurations as null; what the
                        // converter returns then decides whether the check below throws.
                        List<DurationConfigurationModel> timeoutDurations = ListConverter.parseDurationConfigurations(cursorQuery.isNull(timeoutDurationColumn) ? null : cursorQuery.getString(timeoutDurationColumn));
                        if (timeoutDurations == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.DurationConfigurationModel>', but it was NULL.");
                        }
                        // Read the same way as the timeout durations: a NULL cell becomes Java
                        // null before conversion.
                        String selfExclusionJson;
                        if (cursorQuery.isNull(selfExclusionDurationColumn)) {
                            selfExclusionJson = null;
                        } else {
                            selfExclusionJson = cursorQuery.getString(selfExclusionDurationColumn);
                        }
                        List<DurationConfigurationModel> selfExclusionDurations = ListConverter.parseDurationConfigurations(selfExclusionJson);
                        if (selfExclusionDurations == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.DurationConfigurationModel>', but it was NULL.");
                        }
                        // Constructor arguments are positional: id, balance limits, the four
                        // flags, then timeout and self-exclusion durations.
                        limitConfigurationModel = new LimitConfigurationModel(id, balanceLimits, timeoutLimit, selfExclusionLimit, sessionTimerLimit, availabilityPeriodLimit, timeoutDurations, selfExclusionDurations);
                    } else {
                        // An empty result is not an error: null is returned and the caller must
                        // handle it.
                        limitConfigurationModel = null;
                    }
                } finally {
                    // The cursor closes on both success and failure. In this mode the query is
                    // then released, so this object must not be called again.
                    cursorQuery.close();
                    this.obj.release();
                }
                // Returned after the finally block, so the cursor is already closed and, in mode
                // 0, the query is already back in Room's pool.
                return limitConfigurationModel;
            }
            // Every non-zero mode: identical mapping, but the finally block below only closes the
            // cursor and keeps the query held.
            default: {
                Cursor cursorQuery = DBUtil.query(this.dao.database, this.obj, false);
                LimitConfigurationModel limitConfigurationModel;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int balanceLimitsColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "balanceLimits");
                    int timeoutLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeoutLimit");
                    int selfExclusionLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "selfExclusionLimit");
                    int sessionTimerLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sessionTimerLimit");
                    int availabilityPeriodLimitColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "availabilityPeriodLimit");
                    int timeoutDurationColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeoutDurationConfiguration");
                    int selfExclusionDurationColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "selfExclusionDurationConfiguration");
                    // Same first-row rule: no row gives null.
                    if (cursorQuery.moveToFirst()) {
                        int id = cursorQuery.getInt(idColumn);
                        String balanceLimitsJson = cursorQuery.isNull(balanceLimitsColumn) ? null : cursorQuery.getString(balanceLimitsColumn);
                        List<BalanceLimitsModel> balanceLimits;
                        if (balanceLimitsJson == null) {
                            balanceLimits = null;
                        } else {
                            balanceLimits = ArraysKt.toList((BalanceLimitsModel[]) new Gson().fromJson(balanceLimitsJson, BalanceLimitsModel[].class));
                        }
                        if (balanceLimits == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.BalanceLimitsModel>', but it was NULL.");
                        }
                        boolean timeoutLimit = cursorQuery.getInt(timeoutLimitColumn) != 0;
                        boolean selfExclusionLimit = cursorQuery.getInt(selfExclusionLimitColumn) != 0;
                        boolean sessionTimerLimit = cursorQuery.getInt(sessionTimerLimitColumn) != 0;
                        boolean availabilityPeriodLimit = cursorQuery.getInt(availabilityPeriodLimitColumn) != 0;
                        List<DurationConfigurationModel> timeoutDurations = ListConverter.parseDurationConfigurations(cursorQuery.isNull(timeoutDurationColumn) ? null : cursorQuery.getString(timeoutDurationColumn));
                        if (timeoutDurations == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.DurationConfigurationModel>', but it was NULL.");
                        }
                        String selfExclusionJson;
                        if (cursorQuery.isNull(selfExclusionDurationColumn)) {
                            selfExclusionJson = null;
                        } else {
                            selfExclusionJson = cursorQuery.getString(selfExclusionDurationColumn);
                        }
                        List<DurationConfigurationModel> selfExclusionDurations = ListConverter.parseDurationConfigurations(selfExclusionJson);
                        if (selfExclusionDurations == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.DurationConfigurationModel>', but it was NULL.");
                        }
                        limitConfigurationModel = new LimitConfigurationModel(id, balanceLimits, timeoutLimit, selfExclusionLimit, sessionTimerLimit, availabilityPeriodLimit, timeoutDurations, selfExclusionDurations);
                    } else {
                        limitConfigurationModel = null;
                    }
                } finally {
                    // The query stays held; for mode 1, finalize() releases it.
                    cursorQuery.close();
                }
                return limitConfigurationModel;
            }
        }
    }

    /**
     * Runs at garbage collection with no fixed timing; only mode 1 releases here.
     */
    @Override
    public void finalize() throws Throwable {
        // Queries not released after reading are released here
        switch (this.switching_field) {
            // Mode 1 left its query unreleased in call(), so it is released here without calling
            // Object.finalize.
            case 1:
                this.obj.release();
                break;
            // For mode 0 the query was already released in call(), so releasing again would return
            // it to the pool twice; only the superclass finalizer runs.
            default:
                super.finalize();
                break;
        }
    }
}

/*
 * Dispatches on kind to one Room operation against the DAO it holds. Four kinds pass items to that
 * DAO's insert adapter inside a transaction and return Unit. Kind 1 instead reads the first
 * registration_configuration row into a RegisterConfigurationModel. The three fields are fixed in
 * the constructor and read by call and finalize. call may run more than once, and each write run
 * opens its own transaction.
 */
package app.data.flow;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.actions.LocalBetStore;
import app.actions.RegistrationConfigurationDao;
import app.actions.SelectionDao;
import app.actions.TicketItemDao;
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel;
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel;
import converter.ListConverter;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one insert, chosen by {@code kind}, inside a transaction on the given DAO's database: 0 the
 * registration configuration row, 2 selections, 5 sports, 6 one ticket. Any other kind, or a DAO
 * of another type than its kind expects, fails when call() runs. The transaction is marked
 * successful only after the insert returns, so a failed insert leaves nothing written. Kind 1 is
 * the read that a Room flow runs on every change of registration_configuration: the first row, or
 * null; its query (the items) stays acquired until the callable is collected.
 */
public final class InsertSportsCallable implements Callable {
    /**
     * Selects the branch of call and decides whether finalize releases items. There is no branch
     * for kinds 3 and 4.
     */
    public final int kind;
    /**
     * Typed as Object and cast per kind inside call. A DAO of the wrong type therefore surfaces as
     * a ClassCastException only when call runs.
     */
    public final Object dao;
    /**
     * The payload's type also depends on kind: a List for kinds 2 and 5, passed uncast for kinds 0
     * and 6, and the prepared RoomSQLiteQuery for kind 1.
     */
    public final Object items;

    public InsertSportsCallable(int kind, Object dao, Object items) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    /**
     * Only kind 1 holds a query, so only kind 1 releases anything when the object is collected.
     * The write kinds hold plain data.
     */
    @Override
    protected void finalize() throws Throwable {
        if (kind == 1) {
            ((RoomSQLiteQuery) items).release();
        }
        super.finalize();
    }

    /**
     * Returns Kotlin's Unit.INSTANCE for each write, the model or null for kind 1, and throws
     * IllegalArgumentException for an unknown kind.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                RegistrationConfigurationDao registrationDao = (RegistrationConfigurationDao) dao;
                RoomDatabase database = registrationDao.database;
                // beginTransaction runs before the try and endTransaction runs in finally. If
                // insert throws, setTransactionSuccessful is skipped and ending the transaction
                // rolls the insert back. The return inside try still runs the finally first.
                database.beginTransaction();
                try {
                    registrationDao.insertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                RegistrationConfigurationDao registrationDao = (RegistrationConfigurationDao) dao;
                // Closed in the finally below on every exit, including the early null return and
                // the exception for a NULL list. The query itself stays acquired, because finalize
                // releases it.
                Cursor cursor = DBUtil.query(registrationDao.database, (RoomSQLiteQuery) items, false);
                try {
                    // All nine indexes are resolved before moveToFirst, so a result missing any of
                    // these columns throws even when the table is empty.
                    int allowedCountriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowedCountries");
                    int activationMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "availableAccountActivationMethod");
                    int legalAgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "legalAge");
                    int forbiddenDomainsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forbiddenEmailDomains");
                    int personalIdRuleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personalIdRule");
                    int personalIdRegexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personalIdRegex");
                    int passportRegexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passportNumberRegex");
                    int alienCardRegexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alienRegistrationCardNumberRegex");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Only the first row is read. An empty result yields null, and any further
                    // rows are ignored.
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    // The list columns hold Gson JSON, as the insert adapter wrote them.
                    String allowedCountriesJson = cursor.isNull(allowedCountriesIndex) ? null : cursor.getString(allowedCountriesIndex);
                    // A NULL allowedCountries column stays null in the model, unlike the
                    // activation methods, which must be present.
                    List<AllowedCountriesModel> allowedCountries = allowedCountriesJson == null ? null
                            : new Gson().fromJson(allowedCountriesJson, new TypeToken<List<AllowedCountriesModel>>() { }.getType());
                    List<String> activationMethods = ListConverter.toStringList(
                            cursor.isNull(activationMethodIndex) ? null : cursor.getString(activationMethodIndex));
                    // A NULL activation-method column, or text that ListConverter turns into null,
                    // throws here; the finally still closes the cursor.
                    if (activationMethods == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    // Boxed to Integer so that a NULL legalAge stays null in the model and is kept
                    // apart from a stored 0.
                    Integer legalAge = cursor.isNull(legalAgeIndex) ? null : Integer.valueOf(cursor.getInt(legalAgeIndex));
                    List<String> forbiddenDomains = ListConverter.toStringList(
                            cursor.isNull(forbiddenDomainsIndex) ? null : cursor.getString(forbiddenDomainsIndex));
                    RegisterConfigurationModel model = new RegisterConfigurationModel(allowedCountries, activationMethods, legalAge,
                            forbiddenDomains,
                            cursor.isNull(personalIdRuleIndex) ? null : cursor.getString(personalIdRuleIndex),
                            cursor.isNull(personalIdRegexIndex) ? null : cursor.getString(personalIdRegexIndex),
                            cursor.isNull(passportRegexIndex) ? null : cursor.getString(passportRegexIndex),
                            cursor.isNull(alienCardRegexIndex) ? null : cursor.getString(alienCardRegexIndex));
                    // id is not a constructor parameter, so it is set after construction, from a
                    // column read with no NULL check.
                    model.setId(cursor.getInt(idIndex));
                    return model;
                } finally {
                    cursor.close();
                }
            }
            case 2: {
                SelectionDao selectionDao = (SelectionDao) dao;
                RoomDatabase database = selectionDao.database;
                database.beginTransaction();
                try {
                    selectionDao.insertAdapter.insert((List) items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 5: {
                // A sport that is already stored is replaced by the new row.
                LocalBetStore sportDao = (LocalBetStore) dao;
                RoomDatabase database = sportDao.database;
                database.beginTransaction();
                try {
                    // Kinds 2 and 5 both cast items to a List and insert it inside one
                    // transaction, so either the whole list is written or none of it is.
                    sportDao.insertAdapter.insert((List) items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 6: {
                TicketItemDao ticketDao = (TicketItemDao) dao;
                RoomDatabase database = ticketDao.database;
                database.beginTransaction();
                try {
                    // Tickets go through insertTicketItem rather than insertAdapter, with the same
                    // transaction pattern as the other writes.
                    ticketDao.insertTicketItem.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Kinds 3 and 4, and any value outside 0 to 6, fail here when call runs, not at
            // construction.
            default:
                throw new IllegalArgumentException("InsertSportsCallable kind " + kind);
        }
    }
}

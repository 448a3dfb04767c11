/*
 * Runs one of thirty Room database operations, chosen by an integer code, on a DAO object that is
 * passed in untyped and cast to the holder type each branch expects. Read branches run a
 * RoomSQLiteQuery through DBUtil.query, look up column indexes once, then turn each cursor row
 * into a model and collect the models in a list. Write branches wrap an insert adapter or a
 * compiled delete statement in a transaction. That transaction is marked successful only after the
 * work returns, so a throw rolls it back. Bulk deletes build their IN or NOT IN list with one
 * placeholder per id. For four read codes, finalize releases the query when the object is
 * collected.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.modelui.HomeCasinoCategoryUI;
import be.evvaria.meridianbet.core.room.model.HomeCasinoGameModel;
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel;
import be.evvaria.meridianbet.core.room.model.LeagueOutrightModel;
import be.evvaria.meridianbet.core.room.model.LimitAvailabilityPeriodDataModel;
import be.evvaria.meridianbet.core.room.model.LimitAvailabilityPeriodModel;
import be.evvaria.meridianbet.core.room.model.LimitConfigurationModel;
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel;
import be.evvaria.meridianbet.core.room.model.MyAccountModel;
import be.evvaria.meridianbet.core.room.model.OracleDepositAnalyticsModel;
import be.evvaria.meridianbet.core.room.model.OracleTicketAnalyticsModel;
import be.evvaria.meridianbet.core.room.model.RegionOutrightModel;

import converter.ListConverter;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one DAO operation, selected by {@code operation}, on the given DAO with the given argument.
 */
public final class DaoCallable implements Callable {
    /**
     * Selects the branch in call() and, in finalize, whether the argument is released as a query.
     * Codes 0 to 28 each have their own case. Every other value, negative ones included, runs the
     * default region_outright delete, so an unknown code deletes rows rather than failing.
     */
    public final int operation;
    /**
     * Each branch casts this to a different holder type, such as RoomStatementHolder,
     * DatabaseDaoHolder or WalletSource, and uses that holder's database field and its adapter or
     * statement field. If operation and dao don't match, the cast throws ClassCastException before
     * any database work starts.
     */
    public final Object dao;
    /**
     * Its type depends on the operation: a RoomSQLiteQuery for reads, an ArrayList of ids for bulk
     * deletes, a List or single model for inserts, and a String for the single-deposit delete.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them. Nothing touches the database until call()
     * runs, so a wrong pairing of operation, dao and argument only shows up there.
     */
    public DaoCallable(int operation, Object dao, Object argument) {
        this.operation = operation;
        this.dao = dao;
        this.argument = argument;
    }

    /**
     * Returns a List of models for reads, a List<Long> of row ids or a single Long for inserts
     * that report ids, an Integer row count for the payment-method delete, and Unit.INSTANCE for
     * the rest. Exceptions from casts, cursor access or SQLite propagate out of call(), but only
     * after the enclosing finally blocks have closed cursors and ended transactions.
     */
    @Override
    public final Object call() {
        // Each case is self-contained and ends in a return from inside a try, so there is no
        // fall-through. The finally blocks still run before the value leaves the method.
        switch (operation) {
            // Reads home casino categories. The cursor is closed in finally, but the
            // RoomSQLiteQuery is not released here. For this code finalize releases it, so the
            // query stays usable until the object is collected.
            case 0: {
                DaoCallable self = this;
                List<HomeCasinoCategoryUI> _result = null;
                // DBUtil.query runs the prepared query on the holder's database. The false flag
                // asks it not to copy the cursor into memory first, so rows are read straight from
                // the live cursor.
                final Cursor _cursor = DBUtil.query(((RoomStatementHolder)self.dao).database, (RoomSQLiteQuery)self.argument, false);
                try {
                    // Column indexes are looked up by name once, before the row loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks
                    // any of these columns, so renaming a column or changing the SELECT list
                    // breaks this branch at the first lookup.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCasinoNavigationItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "casinoNavigationItemType");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfSlugUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "slugUrl");
                    final int _cursorIndexOfCasinoPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "casinoPageId");
                    final int _cursorIndexOfCasinoGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "casinoGameId");
                    final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
                    final int _cursorIndexOfParentCasinoPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCasinoPageId");
                    final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                    // The list is presized to the row count so the loop adds without growing it.
                    // An empty result gives an empty list, never null.
                    final ArrayList<HomeCasinoCategoryUI> _list = new ArrayList<HomeCasinoCategoryUI>(_cursor.getCount());
                    // moveToNext starts before the first row and returns false past the last one,
                    // so each row is visited once, in the query's order.
                    while (_cursor.moveToNext()) {
                        final String id;
                        id = _cursor.getString(_cursorIndexOfId);
                        final String casinoNavigationItemType;
                        casinoNavigationItemType = _cursor.getString(_cursorIndexOfCasinoNavigationItemType);
                        final String name;
                        name = _cursor.getString(_cursorIndexOfName);
                        final String url;
                        url = _cursor.getString(_cursorIndexOfUrl);
                        final String image;
                        image = _cursor.getString(_cursorIndexOfImage);
                        final String slugUrl;
                        slugUrl = _cursor.getString(_cursorIndexOfSlugUrl);
                        final int casinoPageId;
                        // A SQLite NULL in an integer column reads as 0 through getInt, so a
                        // missing casinoPageId or displayOrder becomes 0 rather than an error.
                        // String columns read NULL as null.
                        casinoPageId = _cursor.getInt(_cursorIndexOfCasinoPageId);
                        final int casinoGameId;
                        casinoGameId = _cursor.getInt(_cursorIndexOfCasinoGameId);
                        final int displayOrder;
                        displayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                        final int parentCasinoPageId;
                        parentCasinoPageId = _cursor.getInt(_cursorIndexOfParentCasinoPageId);
                        final int parentType;
                        parentType = _cursor.getInt(_cursorIndexOfParentType);
                        // The constructor takes the eleven values in exactly this positional
                        // order. Reordering the arguments would silently swap same-typed fields
                        // such as the int ids.
                        _list.add(new HomeCasinoCategoryUI(id, casinoNavigationItemType, name, url, image, slugUrl, casinoPageId, casinoGameId, displayOrder, parentCasinoPageId, parentType));
                    }
                    _result = _list;
                }
                finally {
                    _cursor.close();
                }
                // Reached only after the loop completes, so _result is the filled list. If a read
                // throws, the exception leaves the method instead of reaching this line.
                return _result;
            }

            // Inserts a list of entities through the holder's updateStatement adapter in one
            // transaction. Either the whole list is written or, on a throw, none of it is.
            case 1: {
                DaoCallable self = this;
                final RoomDatabase database = ((DatabaseDaoHolder)self.dao).database;
                // beginTransaction sits before the try, so endTransaction in finally only runs for
                // a transaction that actually started.
                database.beginTransaction();
                try {
                    ((DatabaseDaoHolder)self.dao).updateStatement.insert((List)self.argument);
                    // Marking success after the insert is what makes endTransaction commit. If the
                    // insert throws, this line is skipped and endTransaction rolls back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    // Runs after the return value is computed but before it reaches the caller, so
                    // the commit has happened by the time call() returns Unit.INSTANCE.
                    database.endTransaction();
                }
            }

            // Reads home casino games through the DatabaseDaoHolder's database. As with code 0,
            // the query is released by finalize, not here.
            case 2: {
                DaoCallable self = this;
                List<HomeCasinoGameModel> _result = null;
                final Cursor _cursor = DBUtil.query(((DatabaseDaoHolder)self.dao).database, (RoomSQLiteQuery)self.argument, false);
                try {
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    final int _cursorIndexOfSectionDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionDisplayOrder");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
                    final int _cursorIndexOfCasinoProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "casinoProviderName");
                    final int _cursorIndexOfCasinoProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "casinoProviderId");
                    final int _cursorIndexOfMinBet = CursorUtil.getColumnIndexOrThrow(_cursor, "minBet");
                    final int _cursorIndexOfMaxBet = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBet");
                    final int _cursorIndexOfLines = CursorUtil.getColumnIndexOrThrow(_cursor, "lines");
                    final int _cursorIndexOfFunMode = CursorUtil.getColumnIndexOrThrow(_cursor, "funMode");
                    final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
                    final int _cursorIndexOfRtp = CursorUtil.getColumnIndexOrThrow(_cursor, "rtp");
                    final int _cursorIndexOfIsIncludedInPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncludedInPromotion");
                    final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
                    final ArrayList<HomeCasinoGameModel> _list = new ArrayList<HomeCasinoGameModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int sectionId;
                        sectionId = _cursor.getInt(_cursorIndexOfSectionId);
                        final int sectionDisplayOrder;
                        sectionDisplayOrder = _cursor.getInt(_cursorIndexOfSectionDisplayOrder);
                        final String sectionName;
                        sectionName = _cursor.getString(_cursorIndexOfSectionName);
                        final int gameId;
                        gameId = _cursor.getInt(_cursorIndexOfGameId);
                        final String name;
                        name = _cursor.getString(_cursorIndexOfName);
                        final String value;
                        // The images column holds one string, which ListConverter.toStringList turns
                        // into the list the model takes. The value is not null-checked before the
                        // call.
                        value = _cursor.getString(_cursorIndexOfImages);
                        final List images;
                        images = ListConverter.toStringList(value);
                        final boolean favourite;
                        // Booleans are stored as integers: any non-zero value reads as true and 0
                        // as false. A NULL reads as 0 and therefore as false.
                        favourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
                        final String casinoProviderName;
                        casinoProviderName = _cursor.getString(_cursorIndexOfCasinoProviderName);
                        final int casinoProviderId;
                        casinoProviderId = _cursor.getInt(_cursorIndexOfCasinoProviderId);
                        final double minBet;
                        // getDouble keeps fractional bets, so a stored 0.2 stays 0.2. A NULL would
                        // read as 0.0.
                        minBet = _cursor.getDouble(_cursorIndexOfMinBet);
                        final double maxBet;
                        maxBet = _cursor.getDouble(_cursorIndexOfMaxBet);
                        final int lines;
                        lines = _cursor.getInt(_cursorIndexOfLines);
                        final boolean funMode;
                        funMode = (_cursor.getInt(_cursorIndexOfFunMode) != 0);
                        final int displayOrder;
                        displayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                        final double rtp;
                        rtp = _cursor.getDouble(_cursorIndexOfRtp);
                        final boolean isIncludedInPromotion;
                        isIncludedInPromotion = (_cursor.getInt(_cursorIndexOfIsIncludedInPromotion) != 0);
                        final int pageId;
                        pageId = _cursor.getInt(_cursorIndexOfPageId);
                        // The constructor takes seventeen positional arguments. Several neighbours
                        // share a type, such as minBet and maxBet, or lines and displayOrder, so
                        // the compiler cannot catch a swap between them.
                        _list.add(new HomeCasinoGameModel(sectionId, sectionDisplayOrder, sectionName, gameId, name, images, favourite, casinoProviderName, casinoProviderId, minBet, maxBet, lines, funMode, displayOrder, rtp, isIncludedInPromotion, pageId));
                    }
                    _result = _list;
                }
                finally {
                    _cursor.close();
                }
                return _result;
            }

            // Writes one InitialConfigurationModel through the WalletSource holder's
            // insertAdapter, inside a transaction that rolls back if the insert throws.
            case 3: {
                DaoCallable self = this;
                final RoomDatabase database = ((WalletSource)self.dao).database;
                database.beginTransaction();
                try {
                    ((WalletSource)self.dao).insertAdapter.insert((InitialConfigurationModel)self.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Deletes every league row whose id is absent from the argument list, keeping only the
            // listed ids. The argument must be an ArrayList for the size cast and must hold Longs
            // for binding.
            case 4: {
                DaoCallable self = this;
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM league WHERE id not in (");
                final int listSize = ((ArrayList)self.argument).size();
                // Appends one ? per id, joined by commas. For ids [5, 9, 12] the SQL becomes
                // DELETE FROM league WHERE id not in (?,?,?). With an empty list nothing is
                // appended, giving not in (), which SQLite treats as true for every row, so all
                // league rows are deleted.
                StringUtil.appendPlaceholders(stringBuilder, listSize);
                stringBuilder.append(")");
                final String _query = stringBuilder.toString();
                final RoomDatabase database = ((BankAccountDaoHolder)self.dao).database;
                // The statement is compiled and bound outside the transaction; only its execution
                // is wrapped. A list longer than SQLite's host-parameter limit fails here, at
                // compile time.
                final SupportSQLiteStatement _stmt = database.compileStatement(_query);
                int _argIndex = 1;
                // Binding is 1-based and follows list order, so the nth id fills the nth
                // placeholder. Each Long is unboxed, so a null element throws NullPointerException
                // before any delete runs.
                for (final long _item : (Iterable<Long>)self.argument) {
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }
                database.beginTransaction();
                try {
                    // The affected-row count is discarded here; callers only get Unit.INSTANCE.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts a list through BankAccountDaoHolder's insertAdapter and returns the row ids
            // the adapter reports, one per element, in list order.
            case 5: {
                DaoCallable self = this;
                final RoomDatabase database = ((BankAccountDaoHolder)self.dao).database;
                database.beginTransaction();
                try {
                    final List<Long> returnId = ((BankAccountDaoHolder)self.dao).insertAdapter.insertAndReturnIdsList((List)self.argument);
                    database.setTransactionSuccessful();
                    // returnId is captured inside the transaction, but the caller only receives it
                    // after endTransaction commits in finally.
                    return returnId;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Same list insert as code 5, on the PaymentDaoHolder's adapter and database.
            case 6: {
                DaoCallable self = this;
                final RoomDatabase database = ((PaymentDaoHolder)self.dao).database;
                database.beginTransaction();
                try {
                    final List<Long> returnId = ((PaymentDaoHolder)self.dao).insertAdapter.insertAndReturnIdsList((List)self.argument);
                    database.setTransactionSuccessful();
                    return returnId;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Reads league outrights. Unlike codes 0, 2, 10 and 13, this branch releases the
            // RoomSQLiteQuery itself in finally. finalize leaves the query alone for this code.
            case 7: {
                DaoCallable self = this;
                List<LeagueOutrightModel> _result = null;
                final Cursor _cursor = DBUtil.query(((PaymentDaoHolder)self.dao).database, (RoomSQLiteQuery)self.argument, false);
                try {
                    final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "leagueId");
                    final int _cursorIndexOfLeagueName = CursorUtil.getColumnIndexOrThrow(_cursor, "leagueName");
                    final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
                    final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
                    // The result column is spelled favoriteLeague, while the index variable says
                    // Favourite. The lookup uses the string, so the column name is what has to
                    // match.
                    final int _cursorIndexOfFavouriteLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteLeague");
                    final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
                    final ArrayList<LeagueOutrightModel> _list = new ArrayList<LeagueOutrightModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long leagueId;
                        // Ids are read as long here, while the casino branches read their ids as
                        // int. The model constructor fixes which width each column must have.
                        leagueId = _cursor.getLong(_cursorIndexOfLeagueId);
                        final String leagueName;
                        leagueName = _cursor.getString(_cursorIndexOfLeagueName);
                        final long regionId;
                        regionId = _cursor.getLong(_cursorIndexOfRegionId);
                        final int orderNumber;
                        orderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
                        final boolean favoriteLeague;
                        favoriteLeague = (_cursor.getInt(_cursorIndexOfFavouriteLeague) != 0);
                        final long sportId;
                        sportId = _cursor.getLong(_cursorIndexOfSportId);
                        _list.add(new LeagueOutrightModel(leagueId, leagueName, regionId, orderNumber, favoriteLeague, sportId));
                    }
                    _result = _list;
                }
                finally {
                    // The cursor is closed before the query is released. After release, the query
                    // object goes back to Room's pool and must not be read again by this instance.
                    _cursor.close();
                    ((RoomSQLiteQuery)self.argument).release();
                }
                return _result;
            }

            // Deletes league_outright rows whose leagueId is not in the argument list. The
            // statement is built and bound the same way as the league delete in code 4, so an
            // empty list deletes every row.
            case 8: {
                DaoCallable self = this;
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM league_outright WHERE leagueId not in (");
                final int listSize = ((ArrayList)self.argument).size();
                StringUtil.appendPlaceholders(stringBuilder, listSize);
                stringBuilder.append(")");
                final String _query = stringBuilder.toString();
                final RoomDatabase database = ((PaymentDaoHolder)self.dao).database;
                final SupportSQLiteStatement _stmt = database.compileStatement(_query);
                int _argIndex = 1;
                for (final long _item : (Iterable<Long>)self.argument) {
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts a list through BankConfigDaoHolder's adapter and returns the reported row
            // ids.
            case 9: {
                DaoCallable self = this;
                final RoomDatabase database = ((BankConfigDaoHolder)self.dao).database;
                database.beginTransaction();
                try {
                    final List<Long> returnId = ((BankConfigDaoHolder)self.dao).insertAdapter.insertAndReturnIdsList((List)self.argument);
                    database.setTransactionSuccessful();
                    return returnId;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Reads limit availability periods. Each row carries two embedded periods: columns
            // prefixed c_ hold the current one and columns prefixed n_ hold the next. The query is
            // released by finalize for this code.
            case 10: {
                DaoCallable self = this;
                List<LimitAvailabilityPeriodModel> _result = null;
                final Cursor _cursor = DBUtil.query(((BankConfigDaoHolder)self.dao).database, (RoomSQLiteQuery)self.argument, false);
                try {
                    final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
                    final int _cursorIndexOfRepeatsEveryWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "c_repeatsEveryWeek");
                    final int _cursorIndexOfAvailabilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "c_availabilityType");
                    final int _cursorIndexOfStartTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "c_activeOnSpecificTimeStartTimeInMinutes");
                    final int _cursorIndexOfEndTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "c_activeOnSpecificTimeEndTimeInMinutes");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "c_createdTimestamp");
                    final int _cursorIndexOfStartTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "c_startTimeUTC");
                    final int _cursorIndexOfNextRepeatsEveryWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "n_repeatsEveryWeek");
                    final int _cursorIndexOfNextAvailabilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "n_availabilityType");
                    final int _cursorIndexOfNextStartTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "n_activeOnSpecificTimeStartTimeInMinutes");
                    final int _cursorIndexOfNextEndTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "n_activeOnSpecificTimeEndTimeInMinutes");
                    final int _cursorIndexOfNextCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "n_createdTimestamp");
                    final int _cursorIndexOfNextStartTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "n_startTimeUTC");
                    final ArrayList<LimitAvailabilityPeriodModel> _list = new ArrayList<LimitAvailabilityPeriodModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String dayOfWeek;
                        dayOfWeek = _cursor.getString(_cursorIndexOfDayOfWeek);
                        final int orderIndex;
                        orderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                        final LimitAvailabilityPeriodDataModel currentPeriod;
                        // The current period is null only when all six c_ columns are NULL. If any
                        // one holds a value, the object is built and the others take null or
                        // default values. For example, c_repeatsEveryWeek = 1 with every other c_
                        // column NULL gives repeatsEveryWeek true, a null availabilityType and
                        // four null Longs.
                        if (_cursor.isNull(_cursorIndexOfRepeatsEveryWeek) && _cursor.isNull(_cursorIndexOfAvailabilityType) && _cursor.isNull(_cursorIndexOfStartTimeInMinutes) && _cursor.isNull(_cursorIndexOfEndTimeInMinutes) && _cursor.isNull(_cursorIndexOfCreatedTimestamp) && _cursor.isNull(_cursorIndexOfStartTimeUTC)) {
                            currentPeriod = null;
                        }
                        else {
                            final boolean repeatsEveryWeek;
                            // A NULL here, when another c_ column is set, reads as 0 and so
                            // becomes false.
                            repeatsEveryWeek = (_cursor.getInt(_cursorIndexOfRepeatsEveryWeek) != 0);
                            final String availabilityType;
                            availabilityType = _cursor.getString(_cursorIndexOfAvailabilityType);
                            final Long startTimeInMinutes;
                            // The Long columns are null-checked one by one because getLong would
                            // turn NULL into 0. The model could not tell that 0 from a real zero
                            // minute or timestamp.
                            if (_cursor.isNull(_cursorIndexOfStartTimeInMinutes)) {
                                startTimeInMinutes = null;
                            }
                            else {
                                startTimeInMinutes = _cursor.getLong(_cursorIndexOfStartTimeInMinutes);
                            }
                            final Long endTimeInMinutes;
                            if (_cursor.isNull(_cursorIndexOfEndTimeInMinutes)) {
                                endTimeInMinutes = null;
                            }
                            else {
                                endTimeInMinutes = _cursor.getLong(_cursorIndexOfEndTimeInMinutes);
                            }
                            final Long createdTimestamp;
                            if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
                                createdTimestamp = null;
                            }
                            else {
                                createdTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                            }
                            final Long utc;
                            if (_cursor.isNull(_cursorIndexOfStartTimeUTC)) {
                                utc = null;
                            }
                            else {
                                utc = _cursor.getLong(_cursorIndexOfStartTimeUTC);
                            }
                            // Argument order is repeatsEveryWeek, availabilityType, start minutes,
                            // end minutes, created timestamp, start time UTC. Four of these are
                            // Longs, so swapping any two of them still compiles.
                            final LimitAvailabilityPeriodDataModel limitAvailabilityPeriodDataModel = new LimitAvailabilityPeriodDataModel(repeatsEveryWeek, availabilityType, startTimeInMinutes, endTimeInMinutes, createdTimestamp, utc);
                            currentPeriod = limitAvailabilityPeriodDataModel;
                        }
                        final LimitAvailabilityPeriodDataModel nextPeriod;
                        // The same all-NULL test is applied, independently, to the n_ columns. A
                        // row can therefore have a current period and no next one, or the reverse.
                        if (_cursor.isNull(_cursorIndexOfNextRepeatsEveryWeek) && _cursor.isNull(_cursorIndexOfNextAvailabilityType) && _cursor.isNull(_cursorIndexOfNextStartTimeInMinutes) && _cursor.isNull(_cursorIndexOfNextEndTimeInMinutes) && _cursor.isNull(_cursorIndexOfNextCreatedTimestamp) && _cursor.isNull(_cursorIndexOfNextStartTimeUTC)) {
                            nextPeriod = null;
                        }
                        else {
                            final boolean repeatsEveryWeek;
                            repeatsEveryWeek = (_cursor.getInt(_cursorIndexOfNextRepeatsEveryWeek) != 0);
                            final String availabilityType;
                            availabilityType = _cursor.getString(_cursorIndexOfNextAvailabilityType);
                            final Long startTimeInMinutes;
                            if (_cursor.isNull(_cursorIndexOfNextStartTimeInMinutes)) {
                                startTimeInMinutes = null;
                            }
                            else {
                                startTimeInMinutes = _cursor.getLong(_cursorIndexOfNextStartTimeInMinutes);
                            }
                            final Long endTimeInMinutes;
                            if (_cursor.isNull(_cursorIndexOfNextEndTimeInMinutes)) {
                                endTimeInMinutes = null;
                            }
                            else {
                                endTimeInMinutes = _cursor.getLong(_cursorIndexOfNextEndTimeInMinutes);
                            }
                            final Long createdTimestamp;
                            if (_cursor.isNull(_cursorIndexOfNextCreatedTimestamp)) {
                                createdTimestamp = null;
                            }
                            else {
                                createdTimestamp = _cursor.getLong(_cursorIndexOfNextCreatedTimestamp);
                            }
                            final Long utc;
                            if (_cursor.isNull(_cursorIndexOfNextStartTimeUTC)) {
                                utc = null;
                            }
                            else {
                                utc = _cursor.getLong(_cursorIndexOfNextStartTimeUTC);
                            }
                            final LimitAvailabilityPeriodDataModel limitAvailabilityPeriodDataModel = new LimitAvailabilityPeriodDataModel(repeatsEveryWeek, availabilityType, startTimeInMinutes, endTimeInMinutes, createdTimestamp, utc);
                            nextPeriod = limitAvailabilityPeriodDataModel;
                        }
                        // The constructor puts orderIndex last, after both periods, although it
                        // was read second.
                        final LimitAvailabilityPeriodModel item = new LimitAvailabilityPeriodModel(dayOfWeek, currentPeriod, nextPeriod, orderIndex);
                        _list.add(item);
                    }
                    _result = _list;
                }
                finally {
                    _cursor.close();
                }
                return _result;
            }

            // Inserts one LimitConfigurationModel and returns its row id as a boxed Long from the
            // queryHelper adapter.
            case 11: {
                DaoCallable self = this;
                final RoomDatabase database = ((LimitConfigurationDao)self.dao).database;
                database.beginTransaction();
                try {
                    final Long id = ((LimitConfigurationDao)self.dao).queryHelper.insertAndReturnId((LimitConfigurationModel)self.argument);
                    database.setTransactionSuccessful();
                    return id;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts a list through CasinoNavigationCacheDao's queryHelper in one transaction and
            // returns Unit.INSTANCE.
            case 12: {
                DaoCallable self = this;
                final RoomDatabase database = ((CasinoNavigationCacheDao)self.dao).database;
                database.beginTransaction();
                try {
                    ((CasinoNavigationCacheDao)self.dao).queryHelper.insert((List)self.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Reads LuckySixResultModel rows through CasinoNavigationCacheDao's database. The
            // query is released by finalize for this code.
            case 13: {
                DaoCallable self = this;
                List<LuckySixResultModel> _result = null;
                final Cursor _cursor = DBUtil.query(((CasinoNavigationCacheDao)self.dao).database, (RoomSQLiteQuery)self.argument, false);
                try {
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfDrawId = CursorUtil.getColumnIndexOrThrow(_cursor, "drawId");
                    final int _cursorIndexOfNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "numbers");
                    final int _cursorIndexOfBigBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "bigBonus");
                    final int _cursorIndexOfSmallBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "smallBonus");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final ArrayList<LuckySixResultModel> _list = new ArrayList<LuckySixResultModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String eventId;
                        eventId = _cursor.getString(_cursorIndexOfEventId);
                        final String drawId;
                        drawId = _cursor.getString(_cursorIndexOfDrawId);
                        final String value;
                        // numbers is checked with isNull first, so a NULL column reaches the
                        // converter as an explicit null.
                        if (_cursor.isNull(_cursorIndexOfNumbers)) {
                            value = null;
                        }
                        else {
                            value = _cursor.getString(_cursorIndexOfNumbers);
                        }
                        final List numbers;
                        numbers = ListConverter.toStringList(value);
                        // A null list from the converter throws IllegalStateException. The cursor
                        // is still closed by finally, the rows read so far are dropped, and the
                        // exception leaves call().
                        if (numbers == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        final int bigBonus;
                        bigBonus = _cursor.getInt(_cursorIndexOfBigBonus);
                        final int smallBonus;
                        smallBonus = _cursor.getInt(_cursorIndexOfSmallBonus);
                        final long startTime;
                        // startTime is read as long, so values past the int range are kept intact.
                        startTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _list.add(new LuckySixResultModel(eventId, drawId, numbers, bigBonus, smallBonus, startTime));
                    }
                    _result = _list;
                }
                finally {
                    _cursor.close();
                }
                return _result;
            }

            // Inserts one MyAccountModel through MyAccountDao's insertAdapter inside a
            // transaction.
            case 14: {
                DaoCallable self = this;
                final RoomDatabase database = ((MyAccountDao)self.dao).database;
                database.beginTransaction();
                try {
                    ((MyAccountDao)self.dao).insertAdapter.insert((MyAccountModel)self.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Deletes navigation items whose itemId is in the argument list of Strings. Here the
            // filter is in, not not in, so an empty list produces in (), which matches no rows and
            // deletes nothing.
            case 15: {
                DaoCallable self = this;
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM navigation_item where itemId in (");
                final int listSize = ((ArrayList)self.argument).size();
                StringUtil.appendPlaceholders(stringBuilder, listSize);
                stringBuilder.append(")");
                final String _query = stringBuilder.toString();
                final RoomDatabase database = ((NavigationDao)self.dao).database;
                final SupportSQLiteStatement _stmt = database.compileStatement(_query);
                int _argIndex = 1;
                // Each id is bound as text with bindString at its 1-based position. For ["a", "b"]
                // the SQL has two placeholders, filled with "a" and then "b".
                for (final String _item : (Iterable<String>)self.argument) {
                    _stmt.bindString(_argIndex, _item);
                    ++_argIndex;
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts a list of navigation items through NavigationDao's insertAdapter.
            case 16: {
                DaoCallable self = this;
                final RoomDatabase database = ((NavigationDao)self.dao).database;
                database.beginTransaction();
                try {
                    ((NavigationDao)self.dao).insertAdapter.insert((List)self.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Deletes notifications whose id is in the String list, through AccountSource's
            // database. An empty list deletes nothing.
            case 17: {
                DaoCallable self = this;
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM notification where id in (");
                final int listSize = ((ArrayList)self.argument).size();
                StringUtil.appendPlaceholders(stringBuilder, listSize);
                stringBuilder.append(")");
                final String _query = stringBuilder.toString();
                final RoomDatabase database = ((AccountSource)self.dao).database;
                final SupportSQLiteStatement _stmt = database.compileStatement(_query);
                int _argIndex = 1;
                for (final String _item : (Iterable<String>)self.argument) {
                    _stmt.bindString(_argIndex, _item);
                    ++_argIndex;
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts a list through AccountSource's insertAdapter and returns Unit.INSTANCE.
            case 18: {
                DaoCallable self = this;
                final RoomDatabase database = ((AccountSource)self.dao).database;
                database.beginTransaction();
                try {
                    ((AccountSource)self.dao).insertAdapter.insert((List)self.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts one ticket analytics model through UserSource's ticketInsertAdapter and
            // returns its row id.
            case 19: {
                DaoCallable self = this;
                final RoomDatabase database = ((UserSource)self.dao).database;
                database.beginTransaction();
                try {
                    final Long id = ((UserSource)self.dao).ticketInsertAdapter.insertAndReturnId((OracleTicketAnalyticsModel)self.argument);
                    database.setTransactionSuccessful();
                    return id;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts one deposit analytics model through the separate depositInsertAdapter on the
            // same UserSource and database, and returns its row id.
            case 20: {
                DaoCallable self = this;
                final RoomDatabase database = ((UserSource)self.dao).database;
                database.beginTransaction();
                try {
                    final Long id = ((UserSource)self.dao).depositInsertAdapter.insertAndReturnId((OracleDepositAnalyticsModel)self.argument);
                    database.setTransactionSuccessful();
                    return id;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Deletes one deposit by its String id, using UserSource's shared, precompiled
            // statement instead of building SQL each time.
            case 21: {
                DaoCallable self = this;
                final SharedSQLiteStatement _stmtDeleteDepositById = ((UserSource)self.dao).deleteDepositStatement;
                final RoomDatabase database = ((UserSource)self.dao).database;
                // acquire hands out the holder's compiled statement, so it must be given back with
                // release. The outer finally does that after the transaction has ended, even if
                // the delete throws.
                final SupportSQLiteStatement _stmt = _stmtDeleteDepositById.acquire();
                int _argIndex = 1;
                // The deposit id is the statement's only parameter, bound at index 1.
                _stmt.bindString(_argIndex, (String)self.argument);
                try {
                    // Here beginTransaction sits inside the outer try, so the statement is
                    // released even when starting the transaction fails.
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    // Runs last, after endTransaction, so the statement is not returned to the
                    // holder while its delete is still part of an open transaction.
                    _stmtDeleteDepositById.release(_stmt);
                }
            }

            // Deletes payment methods whose id is in the String list. Unlike the other deletes, it
            // returns how many rows were removed.
            case 22: {
                DaoCallable self = this;
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM payment_methods WHERE id in (");
                final int listSize = ((ArrayList)self.argument).size();
                StringUtil.appendPlaceholders(stringBuilder, listSize);
                stringBuilder.append(")");
                final String _query = stringBuilder.toString();
                final RoomDatabase database = ((PaymentMethodDao)self.dao).database;
                final SupportSQLiteStatement _stmt = database.compileStatement(_query);
                int _argIndex = 1;
                for (final String _item : (Iterable<String>)self.argument) {
                    _stmt.bindString(_argIndex, _item);
                    ++_argIndex;
                }
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, boxed here. Ids
                    // ["a", "b"] with only "a" stored yield 1, and an empty list yields 0.
                    final Integer deletedCount = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return deletedCount;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Inserts a list through BettingLocalSource's insertAdapter and returns the row ids.
            case 23: {
                DaoCallable self = this;
                final RoomDatabase database = ((BettingLocalSource)self.dao).database;
                database.beginTransaction();
                try {
                    final List<Long> returnId = ((BettingLocalSource)self.dao).insertAdapter.insertAndReturnIdsList((List)self.argument);
                    database.setTransactionSuccessful();
                    return returnId;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Same list insert and id return, on the BettingCache holder.
            case 24: {
                DaoCallable self = this;
                final RoomDatabase database = ((BettingCache)self.dao).database;
                database.beginTransaction();
                try {
                    final List<Long> returnId = ((BettingCache)self.dao).insertAdapter.insertAndReturnIdsList((List)self.argument);
                    database.setTransactionSuccessful();
                    return returnId;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Same list insert and id return, on the CasinoRepository holder.
            case 25: {
                DaoCallable self = this;
                final RoomDatabase database = ((CasinoRepository)self.dao).database;
                database.beginTransaction();
                try {
                    final List<Long> returnId = ((CasinoRepository)self.dao).insertAdapter.insertAndReturnIdsList((List)self.argument);
                    database.setTransactionSuccessful();
                    return returnId;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Deletes region rows whose id is not in the Long list, on CasinoRepository's
            // database. As with code 4, an empty list removes every region row.
            case 26: {
                DaoCallable self = this;
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM region WHERE id not in (");
                final int listSize = ((ArrayList)self.argument).size();
                StringUtil.appendPlaceholders(stringBuilder, listSize);
                stringBuilder.append(")");
                final String _query = stringBuilder.toString();
                final RoomDatabase database = ((CasinoRepository)self.dao).database;
                final SupportSQLiteStatement _stmt = database.compileStatement(_query);
                int _argIndex = 1;
                for (final long _item : (Iterable<Long>)self.argument) {
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Same list insert and id return, on the CasinoCache holder.
            case 27: {
                DaoCallable self = this;
                final RoomDatabase database = ((CasinoCache)self.dao).database;
                database.beginTransaction();
                try {
                    final List<Long> returnId = ((CasinoCache)self.dao).insertAdapter.insertAndReturnIdsList((List)self.argument);
                    database.setTransactionSuccessful();
                    return returnId;
                }
                finally {
                    database.endTransaction();
                }
            }

            // Reads region outrights on CasinoCache's database. Like code 7, it releases the query
            // in its own finally.
            case 28: {
                DaoCallable self = this;
                List<RegionOutrightModel> _result = null;
                final Cursor _cursor = DBUtil.query(((CasinoCache)self.dao).database, (RoomSQLiteQuery)self.argument, false);
                try {
                    final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
                    final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
                    final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
                    final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
                    final ArrayList<RegionOutrightModel> _list = new ArrayList<RegionOutrightModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RegionOutrightModel item;
                        // The model is built with the no-argument constructor and filled through
                        // setters. A column left unset would keep whatever default the model gives
                        // it.
                        item = new RegionOutrightModel();
                        final long regionId;
                        regionId = _cursor.getLong(_cursorIndexOfRegionId);
                        item.setRegionId(regionId);
                        final long sportId;
                        sportId = _cursor.getLong(_cursorIndexOfSportId);
                        item.setSportId(sportId);
                        final String regionName;
                        regionName = _cursor.getString(_cursorIndexOfRegionName);
                        item.setRegionName(regionName);
                        final int orderNumber;
                        orderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
                        item.setOrderNumber(orderNumber);
                        _list.add(item);
                    }
                    _result = _list;
                }
                finally {
                    _cursor.close();
                    ((RoomSQLiteQuery)self.argument).release();
                }
                return _result;
            }

            // Handles code 29 and any other value not listed above. It deletes region_outright
            // rows whose regionId is not in the Long list, so an empty list removes every row.
            default: {
                DaoCallable self = this;
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                stringBuilder.append("DELETE FROM region_outright WHERE regionId not in (");
                final int listSize = ((ArrayList)self.argument).size();
                StringUtil.appendPlaceholders(stringBuilder, listSize);
                stringBuilder.append(")");
                final String _query = stringBuilder.toString();
                final RoomDatabase database = ((CasinoCache)self.dao).database;
                final SupportSQLiteStatement _stmt = database.compileStatement(_query);
                int _argIndex = 1;
                for (final long _item : (Iterable<Long>)self.argument) {
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Releases the RoomSQLiteQuery for codes 0, 2, 10 and 13, the reads that don't release it in
     * call(). It runs only when the garbage collector finalizes this object, at a time the JVM
     * does not fix and possibly never. It runs whether or not call() was ever invoked.
     */
    @Override
    public void finalize() throws Throwable {
        switch (operation) {
            case 0:
            case 2:
            case 10:
            case 13:
                // The cast assumes the argument is a RoomSQLiteQuery for these four codes. Pairing
                // them with another argument type throws ClassCastException during finalization.
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                query.release();
                return;
            default:
                // Every other code skips release, including codes 7 and 28, whose call() releases
                // the query itself.
                super.finalize();
                return;
        }
    }
}

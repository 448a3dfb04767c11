/*
 * One Callable class serves several Room reads and writes, switching on kind in call(). The DAO
 * and the argument are held as Object and cast inside each case to the types that kind uses. Read
 * kinds map cursor columns into model lists and return them. Write kinds open a transaction on the
 * DAO's database, run one prepared adapter or statement, mark success and return Kotlin's Unit.
 * Kinds 10, 17, 23 and 24 keep their query after call() and release it in finalize(), so a Room
 * flow can run the same callable again; kind 3 releases its query as soon as its single read ends.
 */
package app.data.flow;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.actions.CasinoDao;
import app.actions.CasinoDaoHolder;
import app.actions.CasinoNavigationDao2;
import app.actions.CasinoPromotionDao;
import app.actions.CasinoProviderDao;
import app.actions.CasinoSectionDao;
import app.actions.ConfigurationDao;
import app.actions.GameDao;
import dao.PromotionProgressCallable;
import be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel;
import be.evvaria.meridianbet.core.room.model.CasinoBannerModel;
import be.evvaria.meridianbet.core.room.model.CasinoSectionModel;

import java.util.ArrayList;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one write, chosen by {@code kind}, inside a transaction on the given DAO's database: 2 the
 * account menu rows, 9 the
 * casino banners (through ConfigurationDao), 28 the games of an event, 14 and 19 casino_navigation
 * rows, 15 a casino_promotion_report row, 21 casino providers, 22 casino sections; 20 marks one
 * casino_promotion_progress_report row (by player promotion id) as the expanded one; 17 reads the
 * casino_promotion_progress_report rows that the argument, a query, selects. Any other kind, or a DAO of
 * another type than its kind expects, fails when call() runs. Rows already stored under the same
 * key are replaced; the transaction is marked successful only after the insert returns. Kinds 23
 * and 24 are the casino_sections reads that Room flows run on every change of the table: the
 * argument is their query, which stays acquired until the callable is collected. Kind 10 is the
 * same for the banners (a ConfigurationDao), read into CasinoBannerModel rows; kind 3 reads the
 * account menu rows its query selects, once.
 */
public final class BannerInsertAction implements Callable {
    /**
     * Selects the case in call(), and in finalize() decides whether argument is a query that must
     * be released.
     */
    public final int kind;
    /**
     * Only fields of the DAO are used here: its database and its prepared adapters or statements.
     * None of its methods are called.
     */
    public final Object dao;
    /**
     * A RoomSQLiteQuery for the read kinds, a List for the list inserts, a single object for kind
     * 15, and a player promotion id String for kind 20.
     */
    public final Object argument;

    public BannerInsertAction(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    /**
     * Kind 3 is missing from this list because its own read already releases the query, and
     * releasing it twice is avoided.
     */
    @Override
    protected void finalize() throws Throwable {
        if (kind == 10 || kind == 17 || kind == 23 || kind == 24) {
            ((RoomSQLiteQuery) argument).release();
        }
        super.finalize();
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 23:
            case 24: {
                CasinoSectionDao sectionDao = (CasinoSectionDao) dao;
                Cursor cursor = DBUtil.query(sectionDao.database, (RoomSQLiteQuery) argument, false);
                try {
                    // Indices are looked up once per run, before the loop. A missing column throws
                    // IllegalArgumentException before any row is read.
                    int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                    int sectionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionName");
                    int sectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "casinoPageSectionType");
                    int layoutTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "casinoPageSectionLayoutType");
                    int numberOfGamesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfGames");
                    int displayOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder");
                    int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
                    int searchContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCasinoSearchContent");
                    // Sized to the row count so the list need not grow. No rows gives an empty
                    // list, not null.
                    ArrayList<CasinoSectionModel> sections = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL isCasinoSearchContent stays null; any other value reads as a
                        // boolean, non-zero being true.
                        Boolean searchContent = cursor.isNull(searchContentIndex) ? null
                                : Boolean.valueOf(cursor.getInt(searchContentIndex) != 0);
                        sections.add(new CasinoSectionModel(cursor.getInt(sectionIdIndex), cursor.getString(sectionNameIndex),
                                cursor.getString(sectionTypeIndex), cursor.getString(layoutTypeIndex),
                                cursor.getInt(numberOfGamesIndex), cursor.getInt(displayOrderIndex),
                                cursor.getInt(pageIdIndex), searchContent));
                    }
                    return sections;
                } finally {
                    cursor.close();
                }
            }
            // Runs at most once per callable, because the finally below releases the query that a
            // second call would need.
            case 3: {
                // The stored account menu rows (AccountInteractor.loadAccountRows), in the query's order.
                CasinoDaoHolder navigationDao = (CasinoDaoHolder) dao;
                Cursor cursor = DBUtil.query(navigationDao.database, (RoomSQLiteQuery) argument, false);
                try {
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderItem");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "internalUrl");
                    ArrayList<AccountNavigationItemModel> items = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // orderItem is read as an int with no null check, while a NULL internalUrl
                        // stays null.
                        items.add(new AccountNavigationItemModel(cursor.getInt(orderIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) argument).release();
                }
            }
            case 10: {
                // The stored banners that the argument's query selects, in the query's order.
                ConfigurationDao bannerDao = (ConfigurationDao) dao;
                Cursor cursor = DBUtil.query(bannerDao.database, (RoomSQLiteQuery) argument, false);
                try {
                    // Only image, eventGroup and eventLink are checked for NULL and kept as null.
                    // id, language and order are read directly.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int eventGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventGroup");
                    int eventLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventLink");
                    ArrayList<CasinoBannerModel> banners = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        banners.add(new CasinoBannerModel(cursor.getInt(idIndex), cursor.getString(languageIndex),
                                cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex), cursor.getInt(orderIndex),
                                cursor.isNull(eventGroupIndex) ? null : cursor.getString(eventGroupIndex),
                                cursor.isNull(eventLinkIndex) ? null : cursor.getString(eventLinkIndex)));
                    }
                    return banners;
                } finally {
                    cursor.close();
                }
            }
            // The transaction begins before the insert, so the list is written as one unit.
            case 2: {
                CasinoDaoHolder navigationDao = (CasinoDaoHolder) dao;
                RoomDatabase database = navigationDao.database;
                database.beginTransaction();
                try {
                    navigationDao.insertStatement.insert((List) argument);
                    database.setTransactionSuccessful();
                    // Kotlin's Unit is returned so a caller expecting a Unit-typed result gets
                    // one.
                    return Unit.INSTANCE;
                } finally {
                    // If the insert throws, this runs without the success mark, so no row of the
                    // list remains written.
                    database.endTransaction();
                }
            }
            case 9: {
                ConfigurationDao bannerDao = (ConfigurationDao) dao;
                RoomDatabase database = bannerDao.database;
                database.beginTransaction();
                try {
                    // Same pattern as kind 2, with the banner list going through
                    // ConfigurationDao's limitsQuery adapter.
                    bannerDao.limitsQuery.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 28: {
                GameDao gameDao = (GameDao) dao;
                RoomDatabase database = gameDao.database;
                database.beginTransaction();
                try {
                    // Same pattern as kind 2, on GameDao's database and its insert adapter.
                    gameDao.insertAdapter.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 17:
                // No transaction is opened here, and the query is not released, since finalize()
                // handles kind 17. The rows come from PromotionProgressCallable.read.
                return PromotionProgressCallable.read(((CasinoDao) dao).database, (RoomSQLiteQuery) argument);
            case 14:
            // Kinds 14 and 19 share one body and write through the same CasinoNavigationDao2
            // adapter.
            case 19: {
                CasinoNavigationDao2 navigationDao = (CasinoNavigationDao2) dao;
                RoomDatabase database = navigationDao.database;
                database.beginTransaction();
                try {
                    navigationDao.insertAdapter.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 15: {
                CasinoPromotionDao promotionDao = (CasinoPromotionDao) dao;
                RoomDatabase database = promotionDao.database;
                database.beginTransaction();
                try {
                    // The argument is passed to the adapter as one object, not cast to a List.
                    promotionDao.insertAdapter.insert(argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 20: {
                CasinoDao reportDao = (CasinoDao) dao;
                RoomDatabase database = reportDao.database;
                // The statement is acquired before the transaction and bound at index 1. The outer
                // finally returns it to expandStatement even when the update or the transaction
                // fails.
                SupportSQLiteStatement statement = reportDao.expandStatement.acquire();
                statement.bindString(1, (String) argument);
                try {
                    database.beginTransaction();
                    try {
                        // The count of updated rows is dropped, so Unit is returned even when no
                        // row matched the id.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    reportDao.expandStatement.release(statement);
                }
            }
            case 21: {
                CasinoProviderDao providerDao = (CasinoProviderDao) dao;
                RoomDatabase database = providerDao.database;
                database.beginTransaction();
                try {
                    // Same pattern as kind 2, on CasinoProviderDao's database.
                    providerDao.insertAdapter.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 22: {
                CasinoSectionDao sectionDao = (CasinoSectionDao) dao;
                RoomDatabase database = sectionDao.database;
                database.beginTransaction();
                try {
                    // Same pattern as kind 2, on CasinoSectionDao's database. Its read
                    // counterparts are kinds 23 and 24.
                    sectionDao.insertAdapter.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default:
                // The message names the kind, so kind 5, for example, fails with
                // "BannerInsertAction kind 5".
                throw new IllegalArgumentException("BannerInsertAction kind " + kind);
        }
    }
}

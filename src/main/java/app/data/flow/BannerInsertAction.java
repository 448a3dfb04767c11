package app.data.flow;

import androidx.room.RoomDatabase;

import app.actions.ConfigurationDao;
import app.actions.GameDao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one write, chosen by {@code kind}, inside a transaction on the given DAO's database: 9 the
 * casino banners (through ConfigurationDao), 28 the games of an event. Any other kind, or a DAO of
 * another type than its kind expects, fails when call() runs. Rows already stored under the same
 * key are replaced; the transaction is marked successful only after the insert returns.
 */
public final class BannerInsertAction implements Callable {
    public final int kind;
    public final Object dao;
    public final Object argument;

    public BannerInsertAction(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 9: {
                ConfigurationDao bannerDao = (ConfigurationDao) dao;
                RoomDatabase database = bannerDao.database;
                database.beginTransaction();
                try {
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
                    gameDao.insertAdapter.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default:
                throw new IllegalArgumentException("BannerInsertAction kind " + kind);
        }
    }
}

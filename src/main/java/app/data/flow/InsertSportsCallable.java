package app.data.flow;

import androidx.room.RoomDatabase;

import app.actions.LocalBetStore;
import app.actions.RegistrationConfigurationDao;
import app.actions.SelectionDao;
import app.actions.TicketItemDao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one insert, chosen by {@code kind}, inside a transaction on the given DAO's database: 0 the
 * registration configuration row, 2 selections, 5 sports, 6 one ticket. Any other kind, or a DAO
 * of another type than its kind expects, fails when call() runs. The transaction is marked
 * successful only after the insert returns, so a failed insert leaves nothing written.
 */
public final class InsertSportsCallable implements Callable {
    public final int kind;
    public final Object dao;
    public final Object items;

    public InsertSportsCallable(int kind, Object dao, Object items) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                RegistrationConfigurationDao registrationDao = (RegistrationConfigurationDao) dao;
                RoomDatabase database = registrationDao.database;
                database.beginTransaction();
                try {
                    registrationDao.insertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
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
                    ticketDao.insertTicketItem.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default:
                throw new IllegalArgumentException("InsertSportsCallable kind " + kind);
        }
    }
}

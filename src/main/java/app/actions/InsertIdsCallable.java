/*
 * Writes a batch of models inside one Room transaction, with kind choosing the adapter. Kind 0
 * inserts game groups through groupInsertAdapter and returns their row ids, and any other value
 * inserts event headers through eventGroupInsertAdapter and returns Unit.
 */
package app.actions;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertIdsCallable implements Callable {
    public final int kind;
    public final GameGroupDao dao;
    public final List items;

    public InsertIdsCallable(GameGroupDao gameGroupDao, List list, int i10) {
        this.kind = i10;
        this.dao = gameGroupDao;
        this.items = list;
    }

    @Override
    public final Object call() {
        int i10 = this.kind;
        List list = this.items;
        switch (i10) {
            case 0:
                GameGroupDao gameGroupDao = this.dao;
                RoomDatabase roomDatabase = gameGroupDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Returns one id per item in list order. If the insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch
                    // back.
                    List insertAndReturnIdsList = gameGroupDao.groupInsertAdapter.insertAndReturnIdsList(list);
                    roomDatabase.setTransactionSuccessful();
                    // The value is computed before the finally block commits, but the caller gets
                    // it only after endTransaction has run.
                    return insertAndReturnIdsList;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                GameGroupDao gameGroupDao2 = this.dao;
                RoomDatabase roomDatabase2 = gameGroupDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    gameGroupDao2.eventGroupInsertAdapter.insert(list);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}

/*
 * Applies a batch write to the ticket tables inside one Room transaction and returns Unit, with
 * kind choosing the action. Kinds 0 and 1 pass the list to TicketItemDao's insertTicketItem and
 * updateTicketItem adapters. Kind 2 deletes ticket_item rows whose ticketId is in the list, and
 * any other value deletes ticket rows whose id is in the list. The delete branches build their SQL
 * on each call, because the number of placeholders follows the list size.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class TicketWriteCallable implements Callable {
    public final int kind;
    public final TicketItemDao repository;
    public final List items;

    public TicketWriteCallable(TicketItemDao ticketDao, List list, int i10) {
        this.kind = i10;
        this.repository = ticketDao;
        this.items = list;
    }

    @Override
    public final Object call() {
        int i10 = this.kind;
        List list = this.items;
        // statement parameters are 1-based
        int i11 = 1;
        switch (i10) {
            case 0:
                TicketItemDao ticketDao = this.repository;
                RoomDatabase roomDatabase = ticketDao.database;
                roomDatabase.beginTransaction();
                try {
                    // If the adapter throws partway, setTransactionSuccessful is skipped and the
                    // rows already written in this call are rolled back.
                    ticketDao.insertTicketItem.insert(list);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                TicketItemDao ticketDao2 = this.repository;
                RoomDatabase roomDatabase2 = ticketDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    ticketDao2.updateTicketItem.insert(list);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 2:
                StringBuilder sb2 = StringUtil.newStringBuilder();
                sb2.append("DELETE FROM ticket_item where ticketId in (");
                int size = list.size();
                // Adds one ? per id, separated by commas. For three ids the SQL becomes DELETE
                // FROM ticket_item where ticketId in (?,?,?), and an empty list adds none.
                StringUtil.appendPlaceholders(sb2, size);
                sb2.append(")");
                SupportSQLiteStatement compileStatement = this.repository.database.compileStatement(sb2.toString());
                // Items must be strings or the cast fails here. The ids bind to positions 1, 2 and
                // 3 in list order, one to each placeholder.
                for (String str : (List<String>) list) {
                    compileStatement.bindString(i11, str);
                    i11++;
                }
                TicketItemDao ticketDao3 = this.repository;
                RoomDatabase roomDatabase3 = ticketDao3.database;
                // The statement is compiled before the transaction opens, but the delete commits
                // only if executeUpdateDelete returns normally.
                roomDatabase3.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
            default:
                StringBuilder sb3 = StringUtil.newStringBuilder();
                // Built the same way as the ticket_item delete, but matching on the ticket table's
                // id column.
                sb3.append("DELETE FROM ticket where id in (");
                int size2 = list.size();
                StringUtil.appendPlaceholders(sb3, size2);
                sb3.append(")");
                SupportSQLiteStatement compileStatement2 = this.repository.database.compileStatement(sb3.toString());
                for (String str2 : (List<String>) list) {
                    compileStatement2.bindString(i11, str2);
                    i11++;
                }
                TicketItemDao ticketDao4 = this.repository;
                RoomDatabase roomDatabase4 = ticketDao4.database;
                roomDatabase4.beginTransaction();
                try {
                    compileStatement2.executeUpdateDelete();
                    roomDatabase4.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase4.endTransaction();
                }
        }
    }
}

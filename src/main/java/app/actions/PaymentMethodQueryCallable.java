package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.flow.PaymentMethod;
import be.evvaria.meridianbet.core.room.model.PaymentCountModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads payment rows for the query it is given. Values 0 and 1 (the deposit and withdrawal lists)
 * read every payment_methods row into a list, 2 and 3 read the first row only (null when there is
 * none), and 5 reads the payment_count rows. Value 2 is a one-shot read and releases the query
 * after it; the others serve Room flows, which run the query on every change, so finalize
 * releases it.
 */
public final class PaymentMethodQueryCallable implements Callable {
    public final PaymentMethodDao dao;
    public final RoomSQLiteQuery obj;
    public final int switching_field;

    public PaymentMethodQueryCallable(PaymentMethodDao paymentMethodDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.dao = paymentMethodDao;
        this.obj = roomSQLiteQuery;
        this.switching_field = i;
    }

    @Override
    protected void finalize() throws Throwable {
        if (this.switching_field != 2) {
            this.obj.release();
        }
        super.finalize();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.obj, false);
        try {
            if (this.switching_field == 5) {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int isSuccessColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSuccess");
                ArrayList<PaymentCountModel> counts = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    counts.add(new PaymentCountModel(cursor.getString(idColumn), cursor.getInt(isSuccessColumn) != 0));
                }
                return counts;
            }
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int depositColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deposit");
            int withdrawalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "withdrawal");
            int positionIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "positionIndex");
            ArrayList<PaymentMethod> methods = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The three flag and order columns are nullable, so NULL stays null.
                Boolean deposit = cursor.isNull(depositColumn) ? null : Boolean.valueOf(cursor.getInt(depositColumn) != 0);
                Boolean withdrawal = cursor.isNull(withdrawalColumn) ? null : Boolean.valueOf(cursor.getInt(withdrawalColumn) != 0);
                Integer positionIndex = cursor.isNull(positionIndexColumn) ? null : Integer.valueOf(cursor.getInt(positionIndexColumn));
                methods.add(new PaymentMethod(cursor.getString(idColumn), deposit, withdrawal, positionIndex));
            }
            if (this.switching_field == 2 || this.switching_field == 3) {
                return methods.isEmpty() ? null : methods.get(0);
            }
            return methods;
        } finally {
            cursor.close();
            if (this.switching_field == 2) {
                this.obj.release();
            }
        }
    }
}

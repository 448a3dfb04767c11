package app.actions;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores which providers of a casino page are selected as its filter, in one transaction: the
 * given providers of the page become selected and its other providers unselected. An empty list
 * leaves none of the page's providers selected.
 */
public final class UpdateSelectedProvidersCallable implements Callable {
    public final CasinoProviderDao dao;
    public final List<Integer> selectedProvidersIds;
    public final int pageId;

    public UpdateSelectedProvidersCallable(CasinoProviderDao casinoProviderDao, List<Integer> selectedProvidersIds, int pageId) {
        this.dao = casinoProviderDao;
        this.selectedProvidersIds = selectedProvidersIds;
        this.pageId = pageId;
    }

    @Override
    public final Object call() {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("UPDATE casino_providers SET isSelected = CASE WHEN providerId IN (");
        StringUtil.appendPlaceholders(sql, this.selectedProvidersIds.size());
        sql.append(") THEN 1 ELSE 0 END WHERE pageId = ?");
        SupportSQLiteStatement statement = this.dao.database.compileStatement(sql.toString());
        int index = 1;
        for (Integer id : this.selectedProvidersIds) {
            statement.bindLong(index++, id);
        }
        statement.bindLong(index, this.pageId);
        this.dao.database.beginTransaction();
        try {
            int updated = statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return updated;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

/*
 * Reads casino bottom-navigation rows from the database held by a CasinoNavigationDao and turns
 * each row into a CasinoBottomNavigationItemModel, returning them as a list from call(). The
 * caller supplies a prepared RoomSQLiteQuery and a mode in switching_field. Both modes look up the
 * same 25 columns by name and build models the same way. They differ only in who releases the
 * query: in mode 0 it stays held after reading and finalize() releases it, while any other mode
 * releases it in the finally block of call(). The cursor is closed in both modes, even when
 * mapping throws.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.model.CasinoBottomNavigationItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.ListConverter;

/**
 * Raw Callable: call() returns the list typed as Object, so callers must cast it to
 * List<CasinoBottomNavigationItemModel>.
 */
public final class CasinoNavigationItemsQuery implements Callable {
    /**
     * Mode selector read by both call() and finalize(). 0 means the query outlives call(); every
     * other value means call() releases it.
     */
    public final int switching_field;
    /**
     * Used only for its database field, which the query runs against.
     */
    public final CasinoNavigationDao dao;
    /**
     * Prepared query with its arguments bound. This object releases it once: in call() for
     * non-zero modes, in finalize() for mode 0.
     */
    public final RoomSQLiteQuery obj;

    /**
     * Stores the three values only; no query runs until call().
     */
    public CasinoNavigationItemsQuery(CasinoNavigationDao casinoNavigationDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.switching_field = i;
        this.dao = casinoNavigationDao;
        this.obj = roomSQLiteQuery;
    }

    /**
     * Runs the query on the calling thread and returns an ArrayList, which is empty rather than
     * null when no row matches.
     */
    @Override
    public final Object call() {
        // Only 0 is a distinct case; every other value, including negative ones, falls to default.
        switch (this.switching_field) {
            case 0: {
                // The cursor is opened before the try block, so if opening fails there is nothing
                // to close and the exception propagates unchanged.
                Cursor cursorQuery = DBUtil.query(this.dao.database, this.obj, false);
                ArrayList<CasinoBottomNavigationItemModel> items;
                try {
                    // Column indexes are resolved by name once, before the loop, so the loop reads
                    // by position. A missing column makes getColumnIndexOrThrow throw, and no list
                    // is returned.
                    int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "itemId");
                    int captionColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caption");
                    int imageSvgColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageSvg");
                    int imagePdfColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imagePdf");
                    int isTabColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isTab");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
                    int sportIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sportId");
                    int regionIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "regionId");
                    int regionIconNameColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "regionIconName");
                    int leagueIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "leagueId");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryId");
                    int categoryOrderColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryOrder");
                    int categoryTitleColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryTitle");
                    int categoryDisplayColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryDisplay");
                    int itemOrderColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "itemOrder");
                    int isVisibleColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isVisible");
                    int internalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "internalUrl");
                    int externalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "externalUrl");
                    int pageIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pageId");
                    int gameIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gameId");
                    int casinoPageIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "casinoPageId");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "index");
                    int isSelectedColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSelected");
                    int isPreselectedColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isPreselected");
                    int flagsColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "flags");
                    // Capacity is set to the row count so adding every row never grows the list.
                    // With 0 rows the loop is skipped and an empty list is returned.
                    items = new ArrayList<>(cursorQuery.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0 and the loop ends after the last row.
                    while (cursorQuery.moveToNext()) {
                        // These text columns skip the isNull check used for internalUrl and
                        // externalUrl below, so they are treated as always present.
                        String itemId = cursorQuery.getString(itemIdColumn);
                        String caption = cursorQuery.getString(captionColumn);
                        String imageSvg = cursorQuery.getString(imageSvgColumn);
                        String imagePdf = cursorQuery.getString(imagePdfColumn);
                        // Booleans are stored as integers: 0 reads as false and any other value,
                        // such as 1 or 2, reads as true.
                        boolean isTab = cursorQuery.getInt(isTabColumn) != 0;
                        String type = cursorQuery.getString(typeColumn);
                        // Plain int columns have no null check; only gameId and casinoPageId are
                        // read as nullable Integer.
                        int sportId = cursorQuery.getInt(sportIdColumn);
                        int regionId = cursorQuery.getInt(regionIdColumn);
                        String regionIconName = cursorQuery.getString(regionIconNameColumn);
                        int leagueId = cursorQuery.getInt(leagueIdColumn);
                        String categoryId = cursorQuery.getString(categoryIdColumn);
                        int categoryOrder = cursorQuery.getInt(categoryOrderColumn);
                        String categoryTitle = cursorQuery.getString(categoryTitleColumn);
                        String categoryDisplay = cursorQuery.getString(categoryDisplayColumn);
                        int itemOrder = cursorQuery.getInt(itemOrderColumn);
                        boolean isVisible = cursorQuery.getInt(isVisibleColumn) != 0;
                        // Nullable columns check isNull first, so a SQL NULL becomes Java null
                        // instead of whatever getString would return.
                        String internalUrl = cursorQuery.isNull(internalUrlColumn) ? null : cursorQuery.getString(internalUrlColumn);
                        String externalUrl = cursorQuery.isNull(externalUrlColumn) ? null : cursorQuery.getString(externalUrlColumn);
                        int pageId = cursorQuery.getInt(pageIdColumn);
                        // gameId is boxed only when present: a NULL cell gives null, while a
                        // stored 42 gives Integer 42.
                        Integer gameId = cursorQuery.isNull(gameIdColumn) ? null : Integer.valueOf(cursorQuery.getInt(gameIdColumn));
                        Integer casinoPageId = cursorQuery.isNull(casinoPageIdColumn) ? null : Integer.valueOf(cursorQuery.getInt(casinoPageIdColumn));
                        int index = cursorQuery.getInt(indexColumn);
                        boolean isSelected = cursorQuery.getInt(isSelectedColumn) != 0;
                        boolean isPreselected = cursorQuery.getInt(isPreselectedColumn) != 0;
                        // The flags text is passed to ListConverter.toStringList as is, including
                        // null for a NULL cell, and the converter decides what list that becomes.
                        String flagsJson = cursorQuery.isNull(flagsColumn) ? null : cursorQuery.getString(flagsColumn);
                        List<String> flags = ListConverter.toStringList(flagsJson);
                        // The model needs a non-null list, so a null converter result aborts the
                        // whole read with IllegalStateException. Items added so far are discarded
                        // with the list, and the finally block still closes the cursor.
                        if (flags == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        // Arguments follow the model constructor's positional order, so changing
                        // the column set means updating both the lookups above and this call.
                        items.add(new CasinoBottomNavigationItemModel(itemId, caption, imageSvg, imagePdf, isTab, type, sportId, regionId, regionIconName, leagueId, categoryId, categoryOrder, categoryTitle, categoryDisplay, itemOrder, isVisible, internalUrl, externalUrl, pageId, gameId, casinoPageId, index, isSelected, isPreselected, flags));
                    }
                } finally {
                    // Only the cursor is closed here. The query is not released in mode 0, which
                    // leaves call() able to run again on the same query object.
                    cursorQuery.close();
                }
                // Returned after the finally block, so the cursor is already closed when the list
                // is handed back.
                return items;
            }
            // Any non-zero mode: the same column lookups and row mapping as case 0, differing only
            // in the finally block.
            default: {
                Cursor cursorQuery = DBUtil.query(this.dao.database, this.obj, false);
                ArrayList<CasinoBottomNavigationItemModel> items;
                try {
                    int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "itemId");
                    int captionColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caption");
                    int imageSvgColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageSvg");
                    int imagePdfColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imagePdf");
                    int isTabColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isTab");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
                    int sportIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sportId");
                    int regionIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "regionId");
                    int regionIconNameColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "regionIconName");
                    int leagueIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "leagueId");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryId");
                    int categoryOrderColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryOrder");
                    int categoryTitleColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryTitle");
                    int categoryDisplayColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryDisplay");
                    int itemOrderColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "itemOrder");
                    int isVisibleColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isVisible");
                    int internalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "internalUrl");
                    int externalUrlColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "externalUrl");
                    int pageIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pageId");
                    int gameIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gameId");
                    int casinoPageIdColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "casinoPageId");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "index");
                    int isSelectedColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSelected");
                    int isPreselectedColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isPreselected");
                    int flagsColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "flags");
                    items = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        String itemId = cursorQuery.getString(itemIdColumn);
                        String caption = cursorQuery.getString(captionColumn);
                        String imageSvg = cursorQuery.getString(imageSvgColumn);
                        String imagePdf = cursorQuery.getString(imagePdfColumn);
                        boolean isTab = cursorQuery.getInt(isTabColumn) != 0;
                        String type = cursorQuery.getString(typeColumn);
                        int sportId = cursorQuery.getInt(sportIdColumn);
                        int regionId = cursorQuery.getInt(regionIdColumn);
                        String regionIconName = cursorQuery.getString(regionIconNameColumn);
                        int leagueId = cursorQuery.getInt(leagueIdColumn);
                        String categoryId = cursorQuery.getString(categoryIdColumn);
                        int categoryOrder = cursorQuery.getInt(categoryOrderColumn);
                        String categoryTitle = cursorQuery.getString(categoryTitleColumn);
                        String categoryDisplay = cursorQuery.getString(categoryDisplayColumn);
                        int itemOrder = cursorQuery.getInt(itemOrderColumn);
                        boolean isVisible = cursorQuery.getInt(isVisibleColumn) != 0;
                        String internalUrl = cursorQuery.isNull(internalUrlColumn) ? null : cursorQuery.getString(internalUrlColumn);
                        String externalUrl = cursorQuery.isNull(externalUrlColumn) ? null : cursorQuery.getString(externalUrlColumn);
                        int pageId = cursorQuery.getInt(pageIdColumn);
                        Integer gameId = cursorQuery.isNull(gameIdColumn) ? null : Integer.valueOf(cursorQuery.getInt(gameIdColumn));
                        Integer casinoPageId = cursorQuery.isNull(casinoPageIdColumn) ? null : Integer.valueOf(cursorQuery.getInt(casinoPageIdColumn));
                        int index = cursorQuery.getInt(indexColumn);
                        boolean isSelected = cursorQuery.getInt(isSelectedColumn) != 0;
                        boolean isPreselected = cursorQuery.getInt(isPreselectedColumn) != 0;
                        String flagsJson = cursorQuery.isNull(flagsColumn) ? null : cursorQuery.getString(flagsColumn);
                        // Same null rule as case 0: a null converter result throws before this
                        // item is added.
                        List<String> flags = ListConverter.toStringList(flagsJson);
                        if (flags == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        items.add(new CasinoBottomNavigationItemModel(itemId, caption, imageSvg, imagePdf, isTab, type, sportId, regionId, regionIconName, leagueId, categoryId, categoryOrder, categoryTitle, categoryDisplay, itemOrder, isVisible, internalUrl, externalUrl, pageId, gameId, casinoPageId, index, isSelected, isPreselected, flags));
                    }
                } finally {
                    // The cursor is closed even when mapping throws.
                    cursorQuery.close();
                    // Releasing here hands the query back to Room's shared pool, so this object
                    // must not call() again in this mode. finalize() leaves the query alone to
                    // avoid a second release.
                    this.obj.release();
                }
                // Reached only when every row mapped, because any exception skips this line, so a
                // partly filled list never escapes.
                return items;
            }
        }
    }

    /**
     * Runs when the garbage collector reclaims this object, with no fixed timing, so a mode-0
     * query stays held until then.
     */
    @Override
    public void finalize() throws Throwable {
        // Queries not released after reading are released here
        switch (this.switching_field) {
            // Mode 0 is the only mode whose call() leaves the query unreleased, so it is released
            // here; Object.finalize is not called on this path.
            case 0:
                this.obj.release();
                break;
            // Other modes already released the query in call(), so only the superclass finalizer
            // runs.
            default:
                super.finalize();
                break;
        }
    }
}

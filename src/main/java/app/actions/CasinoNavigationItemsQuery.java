package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import be.evvaria.meridianbet.core.room.model.CasinoBottomNavigationItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.ListConverter;

/**
 * Reads every casino bottom navigation item row into a list. Release is the reverse of
 * LimitConfigurationQuery: value 0 keeps the query for finalize, other values release it after one
 * read.
 */
public final class CasinoNavigationItemsQuery implements Callable {
    public final int switching_field;
    public final CasinoNavigationDao dao;
    public final RoomSQLiteQuery obj;

    public CasinoNavigationItemsQuery(CasinoNavigationDao casinoNavigationDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.switching_field = i;
        this.dao = casinoNavigationDao;
        this.obj = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0: {
                // This variant never releases the query in call(), so it can run again; finalize
                // releases it.
                Cursor cursorQuery = c2.b_2.b(this.dao.database, this.obj, false);
                ArrayList<CasinoBottomNavigationItemModel> items;
                try {
                    int itemIdColumn = c2.a_2.b(cursorQuery, "itemId");
                    int captionColumn = c2.a_2.b(cursorQuery, "caption");
                    int imageSvgColumn = c2.a_2.b(cursorQuery, "imageSvg");
                    int imagePdfColumn = c2.a_2.b(cursorQuery, "imagePdf");
                    int isTabColumn = c2.a_2.b(cursorQuery, "isTab");
                    int typeColumn = c2.a_2.b(cursorQuery, "type");
                    int sportIdColumn = c2.a_2.b(cursorQuery, "sportId");
                    int regionIdColumn = c2.a_2.b(cursorQuery, "regionId");
                    int regionIconNameColumn = c2.a_2.b(cursorQuery, "regionIconName");
                    int leagueIdColumn = c2.a_2.b(cursorQuery, "leagueId");
                    int categoryIdColumn = c2.a_2.b(cursorQuery, "categoryId");
                    int categoryOrderColumn = c2.a_2.b(cursorQuery, "categoryOrder");
                    int categoryTitleColumn = c2.a_2.b(cursorQuery, "categoryTitle");
                    int categoryDisplayColumn = c2.a_2.b(cursorQuery, "categoryDisplay");
                    int itemOrderColumn = c2.a_2.b(cursorQuery, "itemOrder");
                    int isVisibleColumn = c2.a_2.b(cursorQuery, "isVisible");
                    int internalUrlColumn = c2.a_2.b(cursorQuery, "internalUrl");
                    int externalUrlColumn = c2.a_2.b(cursorQuery, "externalUrl");
                    int pageIdColumn = c2.a_2.b(cursorQuery, "pageId");
                    int gameIdColumn = c2.a_2.b(cursorQuery, "gameId");
                    int casinoPageIdColumn = c2.a_2.b(cursorQuery, "casinoPageId");
                    int indexColumn = c2.a_2.b(cursorQuery, "index");
                    int isSelectedColumn = c2.a_2.b(cursorQuery, "isSelected");
                    int isPreselectedColumn = c2.a_2.b(cursorQuery, "isPreselected");
                    int flagsColumn = c2.a_2.b(cursorQuery, "flags");
                    // Sized from the row count to avoid regrowth. An empty result gives an empty
                    // list, never null.
                    items = new ArrayList<>(cursorQuery.getCount());
                    // moveToNext starts before the first row, so every row, including the first,
                    // is read.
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
                        // Only internalUrl, externalUrl, gameId, casinoPageId and flags are
                        // checked for NULL; the other columns are read without a check.
                        String internalUrl = cursorQuery.isNull(internalUrlColumn) ? null : cursorQuery.getString(internalUrlColumn);
                        String externalUrl = cursorQuery.isNull(externalUrlColumn) ? null : cursorQuery.getString(externalUrlColumn);
                        int pageId = cursorQuery.getInt(pageIdColumn);
                        // Boxed so that a NULL column stays null instead of becoming a number.
                        Integer gameId = cursorQuery.isNull(gameIdColumn) ? null : Integer.valueOf(cursorQuery.getInt(gameIdColumn));
                        Integer casinoPageId = cursorQuery.isNull(casinoPageIdColumn) ? null : Integer.valueOf(cursorQuery.getInt(casinoPageIdColumn));
                        int index = cursorQuery.getInt(indexColumn);
                        boolean isSelected = cursorQuery.getInt(isSelectedColumn) != 0;
                        boolean isPreselected = cursorQuery.getInt(isPreselectedColumn) != 0;
                        String flagsJson = cursorQuery.isNull(flagsColumn) ? null : cursorQuery.getString(flagsColumn);
                        // A null flags list throws and discards every item read so far; the cursor
                        // is still closed in finally.
                        List<String> flags = ListConverter.parseStringList(flagsJson);
                        if (flags == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        // Argument order must match the CasinoBottomNavigationItemModel
                        // constructor. Neighbouring columns of the same type would swap silently
                        // if reordered.
                        items.add(new CasinoBottomNavigationItemModel(itemId, caption, imageSvg, imagePdf, isTab, type, sportId, regionId, regionIconName, leagueId, categoryId, categoryOrder, categoryTitle, categoryDisplay, itemOrder, isVisible, internalUrl, externalUrl, pageId, gameId, casinoPageId, index, isSelected, isPreselected, flags));
                    }
                } finally {
                    cursorQuery.close();
                }
                return items;
            }
            default: {
                // Identical to case 0 except that the query is released after the read.
                Cursor cursorQuery = c2.b_2.b(this.dao.database, this.obj, false);
                ArrayList<CasinoBottomNavigationItemModel> items;
                try {
                    int itemIdColumn = c2.a_2.b(cursorQuery, "itemId");
                    int captionColumn = c2.a_2.b(cursorQuery, "caption");
                    int imageSvgColumn = c2.a_2.b(cursorQuery, "imageSvg");
                    int imagePdfColumn = c2.a_2.b(cursorQuery, "imagePdf");
                    int isTabColumn = c2.a_2.b(cursorQuery, "isTab");
                    int typeColumn = c2.a_2.b(cursorQuery, "type");
                    int sportIdColumn = c2.a_2.b(cursorQuery, "sportId");
                    int regionIdColumn = c2.a_2.b(cursorQuery, "regionId");
                    int regionIconNameColumn = c2.a_2.b(cursorQuery, "regionIconName");
                    int leagueIdColumn = c2.a_2.b(cursorQuery, "leagueId");
                    int categoryIdColumn = c2.a_2.b(cursorQuery, "categoryId");
                    int categoryOrderColumn = c2.a_2.b(cursorQuery, "categoryOrder");
                    int categoryTitleColumn = c2.a_2.b(cursorQuery, "categoryTitle");
                    int categoryDisplayColumn = c2.a_2.b(cursorQuery, "categoryDisplay");
                    int itemOrderColumn = c2.a_2.b(cursorQuery, "itemOrder");
                    int isVisibleColumn = c2.a_2.b(cursorQuery, "isVisible");
                    int internalUrlColumn = c2.a_2.b(cursorQuery, "internalUrl");
                    int externalUrlColumn = c2.a_2.b(cursorQuery, "externalUrl");
                    int pageIdColumn = c2.a_2.b(cursorQuery, "pageId");
                    int gameIdColumn = c2.a_2.b(cursorQuery, "gameId");
                    int casinoPageIdColumn = c2.a_2.b(cursorQuery, "casinoPageId");
                    int indexColumn = c2.a_2.b(cursorQuery, "index");
                    int isSelectedColumn = c2.a_2.b(cursorQuery, "isSelected");
                    int isPreselectedColumn = c2.a_2.b(cursorQuery, "isPreselected");
                    int flagsColumn = c2.a_2.b(cursorQuery, "flags");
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
                        List<String> flags = ListConverter.parseStringList(flagsJson);
                        if (flags == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        items.add(new CasinoBottomNavigationItemModel(itemId, caption, imageSvg, imagePdf, isTab, type, sportId, regionId, regionIconName, leagueId, categoryId, categoryOrder, categoryTitle, categoryDisplay, itemOrder, isVisible, internalUrl, externalUrl, pageId, gameId, casinoPageId, index, isSelected, isPreselected, flags));
                    }
                } finally {
                    cursorQuery.close();
                    // Released here, so this instance cannot run its query again.
                    this.obj.release();
                }
                return items;
            }
        }
    }

    /**
     * Releases the query that case 0 left open; other values use the default finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        // Queries not released after reading are released here
        switch (this.switching_field) {
            case 0:
                this.obj.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}

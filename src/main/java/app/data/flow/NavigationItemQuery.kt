/*
 * Maps each row of a prepared navigation_item query to one NavigationItemModel, in cursor order.
 * It turns 0/1 integer columns into booleans, keeps the nullable columns null, and decodes the
 * flags column through ListConverter. Column positions are resolved once per run, before the row
 * loop. For kind 3 the finally block releases the statement; for every other kind finalize does,
 * so each statement is released on one path only.
 */
package app.data.flow

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.NavigationDao
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import converter.ListConverter
import java.util.concurrent.Callable

/**
 * Reads navigation_item rows into a list of [NavigationItemModel]. Kind 3 is a one-off read and
 * releases its query after the run; the other kinds feed Room flows, which run the query again on
 * every change of navigation_item, so they release it only when the callable is collected.
 */
class NavigationItemQuery(
    private val navigationDao: NavigationDao,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<NavigationItemModel>> {

    /**
     * Returns the whole list or throws. A row with a NULL flags column aborts the run and discards
     * the rows already mapped.
     */
    override fun call(): List<NavigationItemModel> {
        // The cursor belongs to this run and is closed in the finally block, whatever the outcome.
        val cursor = query(navigationDao.database, statement, false)
        try {
            // All 27 indexes are looked up before the first row, so a result missing any of these
            // columns throws even when it has no rows.
            val itemIdIndex = getColumnIndexOrThrow(cursor, "itemId")
            val captionIndex = getColumnIndexOrThrow(cursor, "caption")
            val imageSvgIndex = getColumnIndexOrThrow(cursor, "imageSvg")
            val imagePdfIndex = getColumnIndexOrThrow(cursor, "imagePdf")
            val isTabIndex = getColumnIndexOrThrow(cursor, "isTab")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val sportIdIndex = getColumnIndexOrThrow(cursor, "sportId")
            val regionIdIndex = getColumnIndexOrThrow(cursor, "regionId")
            val regionIconNameIndex = getColumnIndexOrThrow(cursor, "regionIconName")
            val leagueIdIndex = getColumnIndexOrThrow(cursor, "leagueId")
            val categoryIdIndex = getColumnIndexOrThrow(cursor, "categoryId")
            val categoryOrderIndex = getColumnIndexOrThrow(cursor, "categoryOrder")
            val categoryTitleIndex = getColumnIndexOrThrow(cursor, "categoryTitle")
            val categoryDisplayIndex = getColumnIndexOrThrow(cursor, "categoryDisplay")
            val itemOrderIndex = getColumnIndexOrThrow(cursor, "itemOrder")
            val isVisibleIndex = getColumnIndexOrThrow(cursor, "isVisible")
            val internalUrlIndex = getColumnIndexOrThrow(cursor, "internalUrl")
            val externalUrlIndex = getColumnIndexOrThrow(cursor, "externalUrl")
            val pageIdIndex = getColumnIndexOrThrow(cursor, "pageId")
            val gameIdIndex = getColumnIndexOrThrow(cursor, "gameId")
            val casinoPageIdIndex = getColumnIndexOrThrow(cursor, "casinoPageId")
            val indexIndex = getColumnIndexOrThrow(cursor, "index")
            val isSelectedIndex = getColumnIndexOrThrow(cursor, "isSelected")
            val isPreselectedIndex = getColumnIndexOrThrow(cursor, "isPreselected")
            val flagsIndex = getColumnIndexOrThrow(cursor, "flags")
            val countFavoriteLeaguesIndex = getColumnIndexOrThrow(cursor, "countFavoriteLeagues")
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            // Sized to the row count, so filling never grows the list. An empty result returns an
            // empty list.
            val items = ArrayList<NavigationItemModel>(cursor.count)
            while (cursor.moveToNext()) {
                // The flags column holds a JSON list; a NULL there has no list to give and throws.
                val flags = ListConverter.toStringList(
                    if (cursor.isNull(flagsIndex)) null else cursor.getString(flagsIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                // Only internalUrl, externalUrl, gameId, casinoPageId and title are read with NULL
                // checks. gameId and casinoPageId become Int?, so a NULL there is kept apart from
                // 0, while the other integer columns are read directly.
                items.add(
                    NavigationItemModel(
                        cursor.getString(itemIdIndex),
                        cursor.getString(captionIndex),
                        cursor.getString(imageSvgIndex),
                        cursor.getString(imagePdfIndex),
                        cursor.getInt(isTabIndex) != 0,
                        cursor.getString(typeIndex),
                        cursor.getInt(sportIdIndex),
                        cursor.getInt(regionIdIndex),
                        cursor.getString(regionIconNameIndex),
                        cursor.getInt(leagueIdIndex),
                        cursor.getString(categoryIdIndex),
                        cursor.getInt(categoryOrderIndex),
                        cursor.getString(categoryTitleIndex),
                        cursor.getString(categoryDisplayIndex),
                        cursor.getInt(itemOrderIndex),
                        cursor.getInt(isVisibleIndex) != 0,
                        if (cursor.isNull(internalUrlIndex)) null else cursor.getString(internalUrlIndex),
                        if (cursor.isNull(externalUrlIndex)) null else cursor.getString(externalUrlIndex),
                        cursor.getInt(pageIdIndex),
                        if (cursor.isNull(gameIdIndex)) null else cursor.getInt(gameIdIndex),
                        if (cursor.isNull(casinoPageIdIndex)) null else cursor.getInt(casinoPageIdIndex),
                        cursor.getInt(indexIndex),
                        cursor.getInt(isSelectedIndex) != 0,
                        cursor.getInt(isPreselectedIndex) != 0,
                        flags,
                        cursor.getInt(countFavoriteLeaguesIndex),
                        if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                    )
                )
            }
            // The list holds one model per row, in the order the query returned them.
            return items
        } finally {
            // The cursor closes before the release below, so for kind 3 the statement is never
            // given back while its cursor is still open.
            cursor.close()
            // This runs on success and on exception alike. Once it runs, a kind 3 instance must
            // not be called again, because its statement has gone back to Room's pool.
            if (kind == 3) statement.release()
        }
    }

    /**
     * Skips kind 3, whose statement the finally block already released, so no statement is
     * released twice.
     */
    protected fun finalize() {
        if (kind != 3) statement.release()
    }
}

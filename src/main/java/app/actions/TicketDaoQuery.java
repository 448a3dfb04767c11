/*
 * Turns a Room query into ticket models. call() switches on kind and maps each cursor row into
 * TicketModel or TicketItemModel through a fixed table of column names. For the ticket-with-items
 * kinds it makes two passes over the cursor inside one transaction: the first collects ticket ids,
 * TicketItemDao then fills a list per id, and the second pairs each ticket with its list. Column
 * positions are looked up once per cursor by name and then read by array index, so each name array
 * and its reader must stay aligned. Text columns holding structured values go through Gson
 * (bonuses, violated constraints) or ListConverter.
 */
package app.actions;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.BraraTroPricesModel;
import be.evvaria.meridianbet.core.room.model.TicketBonusModel;
import be.evvaria.meridianbet.core.room.model.TicketFormattedResultsModel;
import be.evvaria.meridianbet.core.room.model.TicketItemModel;
import be.evvaria.meridianbet.core.room.model.TicketModel;
import be.evvaria.meridianbet.core.room.model.TicketWithItemsModel;
import be.evvaria.meridianbet.core.room.model.ViolatedConstraintsModel;

import com.google.gson.Gson;

import converter.ListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.ArraysKt;

/**
 * Runs one ticket query of TicketItemDao, chosen by kind. Kind 0 reads the current ticket and 2 one
 * ticket (3 the one of a temporary code), each with its items (null when there is none); 7 and 8 read lists of tickets with their
 * items; 9 reads ticket_item rows; 11 reads ticket rows without items. Tickets with items are read
 * in one transaction so that the items match the tickets. The query of kinds 9 and 11, which run
 * once, is released in call(); the others are observed and release it in finalize().
 */
public final class TicketDaoQuery implements Callable {
    /**
     * Column names of a ticket row, in the order readTicket reads them. Position i here is
     * columns[i] there, so inserting or moving a name shifts every later read. All 49 names must
     * be present in the cursor, or columnIndices throws.
     */
    private static final String[] TICKET_COLUMNS = {
            "id", "forcedMode", "betwin", "bonusAmount", "bonusTotal", "happyHourBonusAmount",
            "bonuses", "maximumBetwin", "maximumBetwinTax", "maximumPrice",
            "minimumBetWinWithBonuses", "maximumPotentialPayout", "minimumPotentialPayout",
            "minimumBetwin", "minimumBetwinTax", "minimumPrice", "numberOfCombinations", "payin",
            "payinTax", "payout", "stake", "isCurrent", "isTemporary", "isScanned", "minimumWins",
            "maximumWins", "timestamp", "status", "subStatus", "isReport", "ticketType",
            "temporaryTicketCode", "cashOutAmount", "numberOfCombinationsForSystem",
            "isBonusAccountChoose", "isSportBonusAccountChoose", "maximumBetwinSetByAlarm",
            "violatedConstraints", "hasChangesInStatus", "automaticCashOutAmount",
            "maxAutomaticCashOutAmount", "minAutomaticCashOutAmount", "splitTicket",
            "recommendedSplitTicketNumber", "chosenSplitTicketNumber", "forceUpdatePayin",
            "isTicketReportExpanded", "isTicketDetailsCollected", "scrollToItem"
    };
    /**
     * Column names of a ticket_item row, aligned index by index with readTicketItem: 60 names,
     * read as columns[0] to columns[59]. The same alignment rule as TICKET_COLUMNS holds.
     */
    private static final String[] TICKET_ITEM_COLUMNS = {
            "id", "bunker", "restBunkerFromSystem", "bunkerForStatus", "ticketId", "itemType",
            "maximumWins", "minimumWins", "payin", "group", "orderInGroup", "groupName",
            "selectionId", "away", "drawId", "eventCode", "eventId", "eventStartTime",
            "eventTemplateId", "gameTemplateId", "handicap", "handicapTrend", "home", "leagueId",
            "leagueName", "regionId", "regionName", "manuallyResulted", "marketId", "marketName",
            "multiplier", "name", "overUnder", "overUnderTrend", "price", "priceTrend",
            "selectedValues", "sportId", "sportName", "status", "submodule", "antepost",
            "eventType", "formattedResult", "matchTime", "screenTime", "periodDescription",
            "emptyBet", "live", "resultedByCashout", "customBetGroup", "listStatusesCustomBet",
            "braraTro", "braraTroGroup", "braraTroPrices", "braraTroStatus",
            "listStatusesBraraTro", "dummy", "triggersNativeRegionAlarm", "earlyPayoutSelection"
    };

    /**
     * Read by call() to pick the result shape, and again by finalize() to decide whether query
     * still needs releasing.
     */
    public final int kind;
    public final TicketItemDao dao;
    /**
     * Owned by this object. Kinds 9 and 11 release it at the end of call(); every other kind
     * releases it only in finalize(), so the observed kinds can run call() again and again on the
     * same bound query.
     */
    public final RoomSQLiteQuery query;

    public TicketDaoQuery(TicketItemDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * The result depends on kind. Kinds 0, 2 and 3 return a TicketWithItemsModel or null, 7 and 8
     * a List<TicketWithItemsModel>, 9 a List<TicketItemModel> and 11 a List<TicketModel>. Any
     * other kind throws IllegalStateException.
     */
    @Override
    public final Object call() {
        MeridianDatabase_Impl database = this.dao.database;
        switch (this.kind) {
            case 0:
            case 2:
            case 3: {
                List<TicketWithItemsModel> tickets = readTicketsWithItems(database);
                // Only the first row counts: a query matching two tickets returns the first one
                // read, and no rows gives null rather than an exception.
                return tickets.isEmpty() ? null : tickets.get(0);
            }
            case 7:
            case 8:
                return readTicketsWithItems(database);
            case 9: {
                // Read outside any transaction, unlike the ticket-with-items kinds, since only one
                // table is read.
                Cursor cursor = DBUtil.query(database, this.query, false);
                try {
                    // Looked up once per cursor so the loop can read by index. This throws if the
                    // query omits any item column.
                    int[] columns = columnIndices(cursor, TICKET_ITEM_COLUMNS);
                    ArrayList<TicketItemModel> items = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        items.add(readTicketItem(cursor, columns));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // Released here, after the cursor is closed, because these kinds run once.
                    // finalize() skips them, so the query is not released a second time.
                    this.query.release();
                }
            }
            case 11: {
                Cursor cursor = DBUtil.query(database, this.query, false);
                try {
                    int[] columns = columnIndices(cursor, TICKET_COLUMNS);
                    ArrayList<TicketModel> tickets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        tickets.add(readTicket(cursor, columns));
                    }
                    return tickets;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            default:
                // Any kind other than 0, 2, 3, 7, 8, 9 and 11 ends here, negative values included.
                throw new IllegalStateException("No ticket query of kind " + this.kind);
        }
    }

    /**
     * Reads the tickets of the query and, through TicketItemDao, the items of each, in one
     * transaction.
     */
    private List<TicketWithItemsModel> readTicketsWithItems(MeridianDatabase_Impl database) {
        // The transaction spans both the ticket read and loadTicketItemsByTicketIds, so the items
        // are read against the same database state as the tickets. Without it, a write between the
        // two reads could pair tickets with stale or missing items.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.query, true);
            try {
                int[] columns = columnIndices(cursor, TICKET_COLUMNS);
                // Holds every distinct ticket id of the result, each with an empty list at first.
                // The map is the only channel through which loadTicketItemsByTicketIds hands items
                // back to this method.
                ArrayMap<String, ArrayList<TicketItemModel>> itemsByTicket = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String id = cursor.getString(columns[0]);
                    // Duplicate ids keep one shared list. For example, rows with ids A, A and B
                    // give the keys A and B, and later both A rows get the same list object.
                    if (!itemsByTicket.containsKey(id)) {
                        itemsByTicket.put(id, new ArrayList<>());
                    }
                }
                // Rewinds the cursor to before the first row so the second loop's moveToNext
                // starts again at row 0. Without this, the first loop leaves the cursor past the
                // last row, and the second loop would return an empty list.
                cursor.moveToPosition(-1);
                // Called once with all the ids rather than once per ticket. The lists in the map
                // after this call are what the second pass attaches.
                this.dao.loadTicketItemsByTicketIds(itemsByTicket);
                ArrayList<TicketWithItemsModel> tickets = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    TicketModel ticket = readTicket(cursor, columns);
                    // ticket.getId() is the same columns[0] string that was used as the key, so
                    // every ticket finds its list. A list the loader did not fill stays empty, not
                    // null.
                    tickets.add(new TicketWithItemsModel(ticket, itemsByTicket.get(ticket.getId())));
                }
                // Marked successful only after every row has been read. An exception from a
                // reader, a JSON parse or the loader skips this line, and endTransaction then
                // rolls back.
                database.setTransactionSuccessful();
                return tickets;
            } finally {
                cursor.close();
            }
        } finally {
            // Runs after the inner finally has closed the cursor. The query itself is not released
            // here, because these kinds release it in finalize().
            database.endTransaction();
        }
    }

    /**
     * Resolves each name to its cursor position, keeping the order of the names. For example, if
     * the cursor lists id as its third column, columns[0] becomes 2.
     */
    private static int[] columnIndices(Cursor cursor, String[] names) {
        int[] columns = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            columns[i] = CursorUtil.getColumnIndexOrThrow(cursor, names[i]);
        }
        return columns;
    }

    /**
     * Reads one ticket at the cursor's current row. Columns the model allows to be null are tested
     * with isNull first and boxed (Double, Integer), so NULL stays distinct from 0; the rest are
     * read as primitives. Integers become booleans by != 0, so both 1 and 2 read as true.
     */
    private static TicketModel readTicket(Cursor cursor, int[] columns) {
        final String id = cursor.getString(columns[0]);
        final int forcedMode = cursor.getInt(columns[1]);
        final Double betwin = cursor.isNull(columns[2]) ? null : Double.valueOf(cursor.getDouble(columns[2]));
        final Double bonusAmount = cursor.isNull(columns[3]) ? null : Double.valueOf(cursor.getDouble(columns[3]));
        final Double bonusTotal = cursor.isNull(columns[4]) ? null : Double.valueOf(cursor.getDouble(columns[4]));
        final Double happyHourBonusAmount = cursor.isNull(columns[5]) ? null : Double.valueOf(cursor.getDouble(columns[5]));
        // Bonuses are stored as a JSON array of TicketBonusModel. NULL gives a null list, while
        // the text [] gives an empty list.
        final List<TicketBonusModel> bonuses = toBonuses(cursor.isNull(columns[6]) ? null : cursor.getString(columns[6]));
        final double maximumBetwin = cursor.getDouble(columns[7]);
        final double maximumBetwinTax = cursor.getDouble(columns[8]);
        final double maximumPrice = cursor.getDouble(columns[9]);
        final double minimumBetWinWithBonuses = cursor.getDouble(columns[10]);
        final double maximumPotentialPayout = cursor.getDouble(columns[11]);
        final double minimumPotentialPayout = cursor.getDouble(columns[12]);
        final double minimumBetwin = cursor.getDouble(columns[13]);
        final double minimumBetwinTax = cursor.getDouble(columns[14]);
        final double minimumPrice = cursor.getDouble(columns[15]);
        final int numberOfCombinations = cursor.getInt(columns[16]);
        final double payin = cursor.getDouble(columns[17]);
        final Double payinTax = cursor.isNull(columns[18]) ? null : Double.valueOf(cursor.getDouble(columns[18]));
        final double payout = cursor.getDouble(columns[19]);
        final double stake = cursor.getDouble(columns[20]);
        final boolean isCurrent = cursor.getInt(columns[21]) != 0;
        final boolean isTemporary = cursor.getInt(columns[22]) != 0;
        final boolean isScanned = cursor.getInt(columns[23]) != 0;
        final int minimumWins = cursor.getInt(columns[24]);
        final int maximumWins = cursor.getInt(columns[25]);
        final long timestamp = cursor.getLong(columns[26]);
        final String status = cursor.getString(columns[27]);
        final String subStatus = cursor.getString(columns[28]);
        final boolean isReport = cursor.getInt(columns[29]) != 0;
        final String ticketType = cursor.getString(columns[30]);
        final String temporaryTicketCode = cursor.isNull(columns[31]) ? null : cursor.getString(columns[31]);
        final Double cashOutAmount = cursor.isNull(columns[32]) ? null : Double.valueOf(cursor.getDouble(columns[32]));
        final int numberOfCombinationsForSystem = cursor.getInt(columns[33]);
        final boolean isBonusAccountChoose = cursor.getInt(columns[34]) != 0;
        final boolean isSportBonusAccountChoose = cursor.getInt(columns[35]) != 0;
        final Double maximumBetwinSetByAlarm = cursor.isNull(columns[36]) ? null : Double.valueOf(cursor.getDouble(columns[36]));
        // Parsed from a JSON object; NULL leaves violatedConstraints null.
        final ViolatedConstraintsModel violatedConstraints = toViolatedConstraints(cursor.isNull(columns[37]) ? null : cursor.getString(columns[37]));
        final boolean hasChangesInStatus = cursor.getInt(columns[38]) != 0;
        final Double automaticCashOutAmount = cursor.isNull(columns[39]) ? null : Double.valueOf(cursor.getDouble(columns[39]));
        final Double maxAutomaticCashOutAmount = cursor.isNull(columns[40]) ? null : Double.valueOf(cursor.getDouble(columns[40]));
        final Double minAutomaticCashOutAmount = cursor.isNull(columns[41]) ? null : Double.valueOf(cursor.getDouble(columns[41]));
        final boolean splitTicket = cursor.getInt(columns[42]) != 0;
        final int recommendedSplitTicketNumber = cursor.getInt(columns[43]);
        final Integer chosenSplitTicketNumber = cursor.isNull(columns[44]) ? null : Integer.valueOf(cursor.getInt(columns[44]));
        final boolean forceUpdatePayin = cursor.getInt(columns[45]) != 0;
        final boolean isTicketReportExpanded = cursor.getInt(columns[46]) != 0;
        final boolean isTicketDetailsCollected = cursor.getInt(columns[47]) != 0;
        final boolean scrollToItem = cursor.getInt(columns[48]) != 0;
        // The arguments follow the same order as TICKET_COLUMNS. A new field needs its name there,
        // its read above and its argument here, all at the same position.
        return new TicketModel(id, forcedMode, betwin, bonusAmount, bonusTotal,
                happyHourBonusAmount, bonuses, maximumBetwin, maximumBetwinTax, maximumPrice,
                minimumBetWinWithBonuses, maximumPotentialPayout, minimumPotentialPayout,
                minimumBetwin, minimumBetwinTax, minimumPrice, numberOfCombinations, payin,
                payinTax, payout, stake, isCurrent, isTemporary, isScanned, minimumWins,
                maximumWins, timestamp, status, subStatus, isReport, ticketType,
                temporaryTicketCode, cashOutAmount, numberOfCombinationsForSystem,
                isBonusAccountChoose, isSportBonusAccountChoose, maximumBetwinSetByAlarm,
                violatedConstraints, hasChangesInStatus, automaticCashOutAmount,
                maxAutomaticCashOutAmount, minAutomaticCashOutAmount, splitTicket,
                recommendedSplitTicketNumber, chosenSplitTicketNumber, forceUpdatePayin,
                isTicketReportExpanded, isTicketDetailsCollected, scrollToItem);
    }

    /**
     * Reads one ticket_item row at the cursor's position, with the same null handling as
     * readTicket. braraTro has three states: NULL gives null, 0 gives false and any other integer
     * gives true.
     */
    private static TicketItemModel readTicketItem(Cursor cursor, int[] columns) {
        final String id = cursor.getString(columns[0]);
        final boolean bunker = cursor.getInt(columns[1]) != 0;
        final boolean restBunkerFromSystem = cursor.getInt(columns[2]) != 0;
        final boolean bunkerForStatus = cursor.getInt(columns[3]) != 0;
        final String ticketId = cursor.getString(columns[4]);
        final String itemType = cursor.getString(columns[5]);
        final int maximumWins = cursor.getInt(columns[6]);
        final int minimumWins = cursor.getInt(columns[7]);
        final double payin = cursor.getDouble(columns[8]);
        final int group = cursor.getInt(columns[9]);
        final int orderInGroup = cursor.getInt(columns[10]);
        final String groupName = cursor.getString(columns[11]);
        final String selectionId = cursor.getString(columns[12]);
        final String away = cursor.isNull(columns[13]) ? null : cursor.getString(columns[13]);
        final String drawId = cursor.isNull(columns[14]) ? null : cursor.getString(columns[14]);
        final String eventCode = cursor.getString(columns[15]);
        final long eventId = cursor.getLong(columns[16]);
        final long eventStartTime = cursor.getLong(columns[17]);
        final long eventTemplateId = cursor.getLong(columns[18]);
        final long gameTemplateId = cursor.getLong(columns[19]);
        final Double handicap = cursor.isNull(columns[20]) ? null : Double.valueOf(cursor.getDouble(columns[20]));
        final String handicapTrend = cursor.isNull(columns[21]) ? null : cursor.getString(columns[21]);
        final String home = cursor.getString(columns[22]);
        final long leagueId = cursor.getLong(columns[23]);
        final String leagueName = cursor.getString(columns[24]);
        final long regionId = cursor.getLong(columns[25]);
        final String regionName = cursor.isNull(columns[26]) ? null : cursor.getString(columns[26]);
        final boolean manuallyResulted = cursor.getInt(columns[27]) != 0;
        final long marketId = cursor.getLong(columns[28]);
        final String marketName = cursor.getString(columns[29]);
        final boolean multiplier = cursor.getInt(columns[30]) != 0;
        final String name = cursor.getString(columns[31]);
        final Double overUnder = cursor.isNull(columns[32]) ? null : Double.valueOf(cursor.getDouble(columns[32]));
        final String overUnderTrend = cursor.isNull(columns[33]) ? null : cursor.getString(columns[33]);
        final double price = cursor.getDouble(columns[34]);
        final String priceTrend = cursor.isNull(columns[35]) ? null : cursor.getString(columns[35]);
        // selectedValues is the one converted list the model needs non-null. Whatever
        // ListConverter returns for a NULL or any other stored value, a null result stops the read
        // with IllegalStateException, and the whole kind 9 read fails.
        final List<String> selectedValues = ListConverter.toStringList(cursor.isNull(columns[36]) ? null : cursor.getString(columns[36]));
        if (selectedValues == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
        }
        final long sportId = cursor.getLong(columns[37]);
        final String sportName = cursor.isNull(columns[38]) ? null : cursor.getString(columns[38]);
        final String status = cursor.getString(columns[39]);
        final String submodule = cursor.getString(columns[40]);
        final boolean antepost = cursor.getInt(columns[41]) != 0;
        final String eventType = cursor.getString(columns[42]);
        final TicketFormattedResultsModel formattedResult = ListConverter.toFormattedResults(cursor.isNull(columns[43]) ? null : cursor.getString(columns[43]));
        final String matchTime = cursor.isNull(columns[44]) ? null : cursor.getString(columns[44]);
        final String screenTime = cursor.isNull(columns[45]) ? null : cursor.getString(columns[45]);
        final String periodDescription = cursor.isNull(columns[46]) ? null : cursor.getString(columns[46]);
        final boolean emptyBet = cursor.getInt(columns[47]) != 0;
        final boolean live = cursor.getInt(columns[48]) != 0;
        final boolean resultedByCashout = cursor.getInt(columns[49]) != 0;
        final Integer customBetGroup = cursor.isNull(columns[50]) ? null : Integer.valueOf(cursor.getInt(columns[50]));
        // Unlike selectedValues, this list, braraTroPrices and listStatusesBraraTro may stay null.
        final List<String> listStatusesCustomBet = ListConverter.toStringList(cursor.isNull(columns[51]) ? null : cursor.getString(columns[51]));
        final Boolean braraTro = cursor.isNull(columns[52]) ? null : Boolean.valueOf(cursor.getInt(columns[52]) != 0);
        final Integer braraTroGroup = cursor.isNull(columns[53]) ? null : Integer.valueOf(cursor.getInt(columns[53]));
        final BraraTroPricesModel braraTroPrices = ListConverter.toBraraTroPrices(cursor.isNull(columns[54]) ? null : cursor.getString(columns[54]));
        final String braraTroStatus = cursor.isNull(columns[55]) ? null : cursor.getString(columns[55]);
        final List<String> listStatusesBraraTro = ListConverter.toStringList(cursor.isNull(columns[56]) ? null : cursor.getString(columns[56]));
        final boolean dummy = cursor.getInt(columns[57]) != 0;
        final boolean triggersNativeRegionAlarm = cursor.getInt(columns[58]) != 0;
        final boolean earlyPayoutSelection = cursor.getInt(columns[59]) != 0;
        return new TicketItemModel(id, bunker, restBunkerFromSystem, bunkerForStatus, ticketId,
                itemType, maximumWins, minimumWins, payin, group, orderInGroup, groupName,
                selectionId, away, drawId, eventCode, eventId, eventStartTime, eventTemplateId,
                gameTemplateId, handicap, handicapTrend, home, leagueId, leagueName, regionId,
                regionName, manuallyResulted, marketId, marketName, multiplier, name, overUnder,
                overUnderTrend, price, priceTrend, selectedValues, sportId, sportName, status,
                submodule, antepost, eventType, formattedResult, matchTime, screenTime,
                periodDescription, emptyBet, live, resultedByCashout, customBetGroup,
                listStatusesCustomBet, braraTro, braraTroGroup, braraTroPrices, braraTroStatus,
                listStatusesBraraTro, dummy, triggersNativeRegionAlarm, earlyPayoutSelection);
    }

    /**
     * Creates a new Gson on each call. ArraysKt.toList wraps the parsed array as a List in the
     * same element order.
     */
    private static List<TicketBonusModel> toBonuses(String json) {
        return json == null ? null : ArraysKt.toList(new Gson().fromJson(json, TicketBonusModel[].class));
    }

    private static ViolatedConstraintsModel toViolatedConstraints(String json) {
        return json == null ? null : new Gson().fromJson(json, ViolatedConstraintsModel.class);
    }

    /**
     * Runs when the garbage collector reclaims this object. Kinds 9 and 11 already released query
     * in call(), so only Object's finalize runs for them. Every other kind, handled in call() or
     * not, releases the query here.
     */
    @Override
    protected void finalize() throws Throwable {
        switch (this.kind) {
            case 9:
            case 11:
                super.finalize();
                return;
            default:
                this.query.release();
                return;
        }
    }
}

/*
 * Reads and writes ticket and ticket_item rows of the Room database. loadTicketItemsByTicketIds
 * fills caller-supplied lists keyed by ticket id with one IN query per chunk of ids, and
 * getTicketItems runs a bound query through Room's coroutine support. The delete and cache methods
 * do blocking writes inside their own transactions. The insertion adapters and shared statements
 * are built once in the constructor and kept in fields for reuse.
 */
package app.actions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.BraraTroPricesModel;
import be.evvaria.meridianbet.core.room.model.TicketFormattedResultsModel;
import be.evvaria.meridianbet.core.room.model.TicketItemModel;
import be.evvaria.meridianbet.core.room.model.TicketModel;

import converter.ListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

public final class TicketItemDao {
   public final ListConverter tracker = new ListConverter(3);
   public final MeridianDatabase_Impl database;
   /**
    * Adapter type 0, which cacheQuickTicket uses for the ticket row itself.
    */
   public final TicketEntityInsertionAdapter insertTicketItem;
   /**
    * Adapter type 1, which cacheQuickTicket uses for the ticket's item list.
    */
   public final TicketEntityInsertionAdapter updateTicketItem;
   public final DatabaseUpdateStatement statement26;
   public final DatabaseUpdateStatement statement27;
   public final DatabaseUpdateStatement statement28;
   public final DatabaseUpdateStatement statement29;
   public final DatabaseUpdateStatement statement24;

   public TicketItemDao(MeridianDatabase_Impl database) {
      this.database = database;
      this.insertTicketItem = new TicketEntityInsertionAdapter(this, database, 0);
      this.updateTicketItem = new TicketEntityInsertionAdapter(this, database, 1);
      this.statement26 = new DatabaseUpdateStatement(database, 26);
      this.statement27 = new DatabaseUpdateStatement(database, 27);
      this.statement28 = new DatabaseUpdateStatement(database, 28);
      this.statement29 = new DatabaseUpdateStatement(database, 29);
      new MiscUpdateStatement(database, 0);
      new MiscUpdateStatement(database, 1);
      new MiscUpdateStatement(database, 2);
      this.statement24 = new DatabaseUpdateStatement(database, 24);
      new DatabaseUpdateStatement(database, 25);
   }

   /**
    * Appends to each list in the map the ticket_item rows whose ticketId equals its key; a key
    * mapped to null gets nothing, and the map's keys are not changed.
    */
   public final void loadTicketItemsByTicketIds(ArrayMap<String, ArrayList<TicketItemModel>> map) {
      Set<String> keys = map.keySet();
      // An empty map returns before any SQL is built.
      if (keys.isEmpty()) {
         return;
      }
      // Large maps are loaded in chunks of at most 999 ticket ids
      if (map.size() > 999) {
         // 999 keeps each IN list within SQLite's long-standing default limit on bound parameters.
         // The chunk is reused across batches, but its values are the caller's own lists, so rows
         // loaded per chunk land in the original map; for 2,100 keys the calls take 999, 999 and
         // 102 keys.
         ArrayMap<String, ArrayList<TicketItemModel>> chunk = new ArrayMap<>(999);
         int size = map.size();
         int index = 0;
         int chunkSize = 0;
         while (index < size) {
            chunk.put(map.keyAt(index), map.valueAt(index));
            index++;
            // A full chunk holds exactly 999 keys, which is not over 999, so the recursive call
            // takes the single-query path below.
            if (++chunkSize == 999) {
               loadTicketItemsByTicketIds(chunk);
               chunk.clear();
               chunkSize = 0;
            }
         }
         // Sends the leftover keys; when the count is a multiple of 999, e.g. 1,998, nothing is
         // left and no extra call is made.
         if (chunkSize > 0) {
            loadTicketItemsByTicketIds(chunk);
         }
         return;
      }
      StringBuilder builder = StringUtil.newStringBuilder();
      // The column order of this SELECT fixes the indices read below: 0 is id, 4 ticketId, 59
      // earlyPayoutSelection, so adding or moving a column shifts every later index.
      builder.append("SELECT `id`,`bunker`,`restBunkerFromSystem`,`bunkerForStatus`,`ticketId`,`itemType`,`maximumWins`,`minimumWins`,`payin`,`group`,`orderInGroup`,`groupName`,`selectionId`,`away`,`drawId`,`eventCode`,`eventId`,`eventStartTime`,`eventTemplateId`,`gameTemplateId`,`handicap`,`handicapTrend`,`home`,`leagueId`,`leagueName`,`regionId`,`regionName`,`manuallyResulted`,`marketId`,`marketName`,`multiplier`,`name`,`overUnder`,`overUnderTrend`,`price`,`priceTrend`,`selectedValues`,`sportId`,`sportName`,`status`,`submodule`,`antepost`,`eventType`,`formattedResult`,`matchTime`,`screenTime`,`periodDescription`,`emptyBet`,`live`,`resultedByCashout`,`customBetGroup`,`listStatusesCustomBet`,`braraTro`,`braraTroGroup`,`braraTroPrices`,`braraTroStatus`,`listStatusesBraraTro`,`dummy`,`triggersNativeRegionAlarm`,`earlyPayoutSelection` FROM `ticket_item` WHERE `ticketId` IN (");
      int count = keys.size();
      // One ? per key, e.g. three keys give IN (?,?,?).
      StringUtil.appendPlaceholders(builder, count);
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
      // Parameters are 1-based, and keys bind in the key set's iteration order; the IN test does
      // not depend on that order.
      int argIndex = 1;
      for (String key : keys) {
         query.bindString(argIndex, key);
         argIndex++;
      }
      Cursor cursor = DBUtil.query(this.database, query, false);
      try {
         // Looked up by name and checked for -1; if the column is absent the method returns with
         // the lists untouched, and finally still closes the cursor.
         int ticketIdColumn = CursorUtil.getColumnIndex(cursor, "ticketId");
         if (ticketIdColumn == -1) {
            return;
         }
         while (cursor.moveToNext()) {
            // Rows whose ticketId has no list in the map are skipped.
            ArrayList<TicketItemModel> items = map.get(cursor.getString(ticketIdColumn));
            if (items != null) {
               String id = cursor.getString(0);
               boolean bunker = cursor.getInt(1) != 0;
               boolean restBunkerFromSystem = cursor.getInt(2) != 0;
               boolean bunkerForStatus = cursor.getInt(3) != 0;
               String ticketId = cursor.getString(4);
               String itemType = cursor.getString(5);
               int maximumWins = cursor.getInt(6);
               int minimumWins = cursor.getInt(7);
               double payin = cursor.getDouble(8);
               int group = cursor.getInt(9);
               int orderInGroup = cursor.getInt(10);
               String groupName = cursor.getString(11);
               String selectionId = cursor.getString(12);
               // Nullable text columns are tested with isNull first and kept as Java null.
               String away = cursor.isNull(13) ? null : cursor.getString(13);
               String drawId = cursor.isNull(14) ? null : cursor.getString(14);
               String eventCode = cursor.getString(15);
               long eventId = cursor.getLong(16);
               long eventStartTime = cursor.getLong(17);
               long eventTemplateId = cursor.getLong(18);
               long gameTemplateId = cursor.getLong(19);
               // A NULL handicap stays null instead of reading as 0.0 from getDouble.
               Double handicap = cursor.isNull(20) ? null : Double.valueOf(cursor.getDouble(20));
               String handicapTrend = cursor.isNull(21) ? null : cursor.getString(21);
               String home = cursor.getString(22);
               long leagueId = cursor.getLong(23);
               String leagueName = cursor.getString(24);
               long regionId = cursor.getLong(25);
               String regionName = cursor.isNull(26) ? null : cursor.getString(26);
               boolean manuallyResulted = cursor.getInt(27) != 0;
               long marketId = cursor.getLong(28);
               String marketName = cursor.getString(29);
               boolean multiplier = cursor.getInt(30) != 0;
               String name = cursor.getString(31);
               Double overUnder = cursor.isNull(32) ? null : Double.valueOf(cursor.getDouble(32));
               String overUnderTrend = cursor.isNull(33) ? null : cursor.getString(33);
               double price = cursor.getDouble(34);
               String priceTrend = cursor.isNull(35) ? null : cursor.getString(35);
               List<String> selectedValues = ListConverter.toStringList(cursor.isNull(36) ? null : cursor.getString(36));
               // selectedValues is required, so a NULL column or a null conversion fails the whole
               // load. listStatusesCustomBet and listStatusesBraraTro may stay null.
               if (selectedValues == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
               }
               long sportId = cursor.getLong(37);
               String sportName = cursor.isNull(38) ? null : cursor.getString(38);
               String status = cursor.getString(39);
               String submodule = cursor.getString(40);
               boolean antepost = cursor.getInt(41) != 0;
               String eventType = cursor.getString(42);
               // Converted from the column text by ListConverter; a NULL column passes null to the
               // converter.
               TicketFormattedResultsModel formattedResult = ListConverter.toFormattedResults(cursor.isNull(43) ? null : cursor.getString(43));
               String matchTime = cursor.isNull(44) ? null : cursor.getString(44);
               String screenTime = cursor.isNull(45) ? null : cursor.getString(45);
               String periodDescription = cursor.isNull(46) ? null : cursor.getString(46);
               boolean emptyBet = cursor.getInt(47) != 0;
               boolean live = cursor.getInt(48) != 0;
               boolean resultedByCashout = cursor.getInt(49) != 0;
               Integer customBetGroup = cursor.isNull(50) ? null : Integer.valueOf(cursor.getInt(50));
               List<String> listStatusesCustomBet = ListConverter.toStringList(cursor.isNull(51) ? null : cursor.getString(51));
               // braraTro is three-state: NULL gives null, 0 gives false, and any other integer,
               // e.g. 1, gives true.
               Integer braraTroValue;
               if (cursor.isNull(52)) {
                  braraTroValue = null;
               } else {
                  braraTroValue = cursor.getInt(52);
               }
               Boolean braraTro = braraTroValue == null ? null : Boolean.valueOf(braraTroValue.intValue() != 0);
               Integer braraTroGroup = cursor.isNull(53) ? null : Integer.valueOf(cursor.getInt(53));
               BraraTroPricesModel braraTroPrices = ListConverter.toBraraTroPrices(cursor.isNull(54) ? null : cursor.getString(54));
               String braraTroStatus = cursor.isNull(55) ? null : cursor.getString(55);
               String statusesBraraTroJson = cursor.isNull(56) ? null : cursor.getString(56);
               List<String> listStatusesBraraTro = ListConverter.toStringList(statusesBraraTroJson);
               boolean dummy = cursor.getInt(57) != 0;
               boolean triggersNativeRegionAlarm = cursor.getInt(58) != 0;
               boolean earlyPayoutSelection = cursor.getInt(59) != 0;
               // Takes the 60 values in the SELECT's column order, so an added column must go at
               // the matching position here too.
               TicketItemModel item = new TicketItemModel(id, bunker, restBunkerFromSystem, bunkerForStatus, ticketId,
                       itemType, maximumWins, minimumWins, payin, group, orderInGroup, groupName, selectionId, away,
                       drawId, eventCode, eventId, eventStartTime, eventTemplateId, gameTemplateId, handicap,
                       handicapTrend, home, leagueId, leagueName, regionId, regionName, manuallyResulted, marketId,
                       marketName, multiplier, name, overUnder, overUnderTrend, price, priceTrend, selectedValues,
                       sportId, sportName, status, submodule, antepost, eventType, formattedResult, matchTime,
                       screenTime, periodDescription, emptyBet, live, resultedByCashout, customBetGroup,
                       listStatusesCustomBet, braraTro, braraTroGroup, braraTroPrices, braraTroStatus,
                       listStatusesBraraTro, dummy, triggersNativeRegionAlarm, earlyPayoutSelection);
               items.add(item);
            }
         }
      } finally {
         cursor.close();
      }
   }

   /**
    * Hands the bound query to Room's coroutine executor, which runs the TicketDaoQuery of type 9
    * and resumes the continuation with its result.
    */
   public final Object getTicketItems(String ticketId, Continuation continuation) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ticket_item where ticketId = ?", 1);
      statement.bindString(1, ticketId);
      // Lets Room cancel the running query when the calling coroutine is cancelled.
      CancellationSignal cancellationSignal = new CancellationSignal();
      TicketDaoQuery callable = new TicketDaoQuery(this, statement, 9);
      MeridianDatabase_Impl db = this.database;
      // No transaction is opened around this single read.
      boolean inTransaction = false;
      return CoroutinesRoom.execute(db, inTransaction, cancellationSignal, callable, continuation);
   }

   /** Deletes the tickets with the given ids. */
   public final void deleteTickets(List<String> ids) {
      deleteWhereIn("DELETE FROM ticket WHERE id IN (", ids);
   }

   /** Deletes the selections (ticket items) of the tickets with the given ids. */
   public final void deleteTicketSelections(List<String> ids) {
      deleteWhereIn("DELETE FROM ticket_item WHERE ticketId IN (", ids);
   }

   /** Another name callers give {@link #deleteTicketSelections}. */
   public final void deleteTicketItems(List<String> ids) {
      deleteTicketSelections(ids);
   }

   /** Stores a played quick ticket and its items in one transaction. */
   public final void cacheQuickTicket(TicketModel ticket) {
      // Fails fast when called inside a suspending Room transaction, since this method blocks.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      // The ticket row goes in before its items; if either insert throws, endTransaction rolls
      // both back because setTransactionSuccessful was never reached.
      try {
         insertTicketItem.insert(ticket);
         updateTicketItem.insert(ticket.getItems());
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Builds the prefix plus one ? per id and a closing parenthesis, e.g. two ids give DELETE FROM
    * ticket WHERE id IN (?,?), binds the ids from position 1 and runs the delete in its own
    * transaction.
    */
   private void deleteWhereIn(String prefix, List<String> ids) {
      database.assertNotSuspendingTransaction();
      StringBuilder sql = StringUtil.newStringBuilder();
      sql.append(prefix);
      StringUtil.appendPlaceholders(sql, ids.size());
      sql.append(")");
      // Compiled fresh on each call because the placeholder count follows the list size.
      SupportSQLiteStatement statement = database.compileStatement(sql.toString());
      int index = 1;
      for (String id : ids) {
         statement.bindString(index++, id);
      }
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back, so no rows are removed.
      database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }
}

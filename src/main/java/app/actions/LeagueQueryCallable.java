/*
 * Runs a bound Room query over league rows and maps each row to a LeagueModel, choosing the result
 * shape by queryType. Type 0 returns the first row or null, and the other types return a list in
 * cursor order. Type 0 and the default type release the query after their one run, while type 1
 * keeps it bound so call can run it again, and leaves the release to finalize. The database comes
 * from the owning BankAccountDaoHolder, and the caller builds and binds the query before call.
 */
package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.LeagueModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LeagueQueryCallable implements Callable {
   /**
    * Bound by the caller; for type 1 it stays held by this object until finalize.
    */
   public final RoomSQLiteQuery query;
   public final BankAccountDaoHolder owner;
   /**
    * 0 gives a single league, 1 a reusable list query, anything else a one-shot list query.
    */
   public final int queryType;

   public LeagueQueryCallable(BankAccountDaoHolder owner, RoomSQLiteQuery query, int queryType) {
      this.queryType = queryType;
      this.owner = owner;
      this.query = query;
   }

   @Override
   public void finalize() throws Throwable {
      // Only type 1 still holds the query here; the other types already released it at the end of
      // call, so they skip the release.
      switch(this.queryType) {
      case 1:
         this.query.release();
         break;
      default:
         super.finalize();
      }

   }

   @Override
   public final Object call() {
      switch(this.queryType) {
      case 0: {
         MeridianDatabase_Impl database = this.owner.database;
         RoomSQLiteQuery query = this.query;
         // The false flag skips copying the cursor into memory, so rows are read straight from it.
         Cursor cursor = DBUtil.query(database, query, false);
         LeagueModel league;
         try {
            // Column positions are looked up by name once, before any row is read; a missing
            // column throws IllegalArgumentException instead of reading the wrong column.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int eventCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventCount");
            int regionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
            int sportIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sportId");
            int orderNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            int isLoadingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLoading");
            int outrightOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "outrightOrder");
            int isOutrightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isOutright");
            int favoriteLeagueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteLeague");
            // Only the first row is read and later rows are ignored; an empty result yields null.
            if(cursor.moveToFirst()) {
               long id = cursor.getLong(idColumn);
               String name = cursor.getString(nameColumn);
               int eventCount = cursor.getInt(eventCountColumn);
               long regionId = cursor.getLong(regionIdColumn);
               long sportId = cursor.getLong(sportIdColumn);
               int orderNumber = cursor.getInt(orderNumberColumn);
               // Flags are stored as integers, and any nonzero value reads as true, e.g. 2 becomes
               // true and 0 false.
               boolean isLoading = cursor.getInt(isLoadingColumn) != 0;
               int outrightOrder = cursor.getInt(outrightOrderColumn);
               boolean isOutright = cursor.getInt(isOutrightColumn) != 0;
               boolean favoriteLeague = cursor.getInt(favoriteLeagueColumn) != 0;
               league = new LeagueModel(id, name, eventCount, regionId, sportId, orderNumber, isLoading, outrightOrder, isOutright, favoriteLeague);
            } else {
               league = null;
            }
         } finally {
            // Closing and releasing in finally keeps the cursor and pooled query from leaking when
            // a column lookup throws.
            cursor.close();
            query.release();
         }

         return league;
      }
      // Same row mapping as the default type, but the query is not released, so a later call can
      // run the same bound query again.
      case 1: {
         // The query is released in finalize() for this type
         Cursor cursor = DBUtil.query(this.owner.database, this.query, false);
         ArrayList leagues;
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int eventCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventCount");
            int regionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
            int sportIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sportId");
            int orderNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            int isLoadingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLoading");
            int outrightOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "outrightOrder");
            int isOutrightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isOutright");
            int favoriteLeagueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteLeague");
            // Presized from getCount so adding every row does not regrow the list; an empty cursor
            // yields an empty list, not null.
            leagues = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, so the first moveToNext lands on row one.
            while(cursor.moveToNext()) {
               long id = cursor.getLong(idColumn);
               String name = cursor.getString(nameColumn);
               int eventCount = cursor.getInt(eventCountColumn);
               long regionId = cursor.getLong(regionIdColumn);
               long sportId = cursor.getLong(sportIdColumn);
               int orderNumber = cursor.getInt(orderNumberColumn);
               boolean isLoading = cursor.getInt(isLoadingColumn) != 0;
               int outrightOrder = cursor.getInt(outrightOrderColumn);
               boolean isOutright = cursor.getInt(isOutrightColumn) != 0;
               boolean favoriteLeague = cursor.getInt(favoriteLeagueColumn) != 0;
               leagues.add(new LeagueModel(id, name, eventCount, regionId, sportId, orderNumber, isLoading, outrightOrder, isOutright, favoriteLeague));
            }
         } finally {
            // Only the cursor is closed; the query is kept for the next call.
            cursor.close();
         }

         return leagues;
      }
      // Any other type releases the query after this run, so each such instance serves one call.
      default: {
         MeridianDatabase_Impl database = this.owner.database;
         RoomSQLiteQuery query = this.query;
         Cursor cursor = DBUtil.query(database, query, false);
         ArrayList leagues;
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int eventCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventCount");
            int regionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
            int sportIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sportId");
            int orderNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
            int isLoadingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLoading");
            int outrightOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "outrightOrder");
            int isOutrightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isOutright");
            int favoriteLeagueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteLeague");
            leagues = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idColumn);
               String name = cursor.getString(nameColumn);
               int eventCount = cursor.getInt(eventCountColumn);
               long regionId = cursor.getLong(regionIdColumn);
               long sportId = cursor.getLong(sportIdColumn);
               int orderNumber = cursor.getInt(orderNumberColumn);
               boolean isLoading = cursor.getInt(isLoadingColumn) != 0;
               int outrightOrder = cursor.getInt(outrightOrderColumn);
               boolean isOutright = cursor.getInt(isOutrightColumn) != 0;
               boolean favoriteLeague = cursor.getInt(favoriteLeagueColumn) != 0;
               leagues.add(new LeagueModel(id, name, eventCount, regionId, sportId, orderNumber, isLoading, outrightOrder, isOutright, favoriteLeague));
            }
         } finally {
            // Closes and releases even when mapping a row throws, as type 0 does.
            cursor.close();
            query.release();
         }

         return leagues;
      }
      }
   }
}

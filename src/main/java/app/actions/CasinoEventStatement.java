/*
 * Supplies the SQL text for a family of Room shared statements over casino, navigation, event and
 * bank tables, one query per integer type fixed at construction. Room calls createQuery when it
 * compiles the statement, and callers acquire it, bind each ? in order, execute it and release it.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CasinoEventStatement extends SharedSQLiteStatement {
   /**
    * Fixed per instance, so one instance always compiles to the same SQL.
    */
   public final int statementType;

   public CasinoEventStatement(RoomDatabase database, int i) {
      super(database);
      this.statementType = i;
   }

   @Override
   public final String createQuery() {
      // Types 0 to 27 map to their own query; every other value, negative ones included, falls to
      // the default that empties game_group.
      switch(this.statementType) {
      case 0:
         return "DELETE FROM account_navigation_item";
      case 1:
         return "DELETE FROM analytics_cache where username = ?";
      case 2:
         return "DELETE FROM bank_account where bankAccountId = ?";
      case 3:
         return "DELETE FROM bank_account";
      case 4:
         return "DELETE FROM casino_games WHERE id = ?";
      case 5:
         return "DELETE FROM casino_games WHERE sectionId = ?";
      case 6:
         return "DELETE FROM casino_games";
      // Binds favourite at position 1 and the game id at position 2.
      case 7:
         return "UPDATE casino_games SET favourite = ? where id = ?";
      case 8:
         return "UPDATE casino_games SET isIncludedInPromotion = 0";
      // Sets isSelected to 1 on rows whose casinoPageId equals the bound value and to 0 on all
      // others, so only that page stays selected; cases 12 and 20 use the same pattern.
      case 9:
         return "UPDATE casino_navigation SET isSelected = case when casinoPageId = ? then 1 else 0 end ";
      case 10:
         return "DELETE FROM casino_navigation";
      case 11:
         return "DELETE  FROM casino_promotion_report where playerPromotionId = ?";
      case 12:
         return "UPDATE casino_promotion_progress_report SET isExpanded = case when playerPromotionId = ? then 1 else 0 end  ";
      // Binds the new status, then the new state, then the old status that picks the rows.
      case 13:
         return "UPDATE casino_promotion_progress_report SET promotionStatus = ?, promotionState = ? WHERE promotionStatus = ?";
      case 14:
         return "DELETE  FROM casino_promotion_progress_report";
      case 15:
         return "DELETE FROM casino_providers where pageId = ? AND providerId = ?";
      case 16:
         return "UPDATE casino_providers SET isSelected = 0";
      case 17:
         return "DELETE from casino_sections where sectionId = ?";
      case 18:
         return "DELETE FROM casino_sections_games where sectionId = ? AND id = ?";
      case 19:
         return "DELETE FROM event where type = 1 AND regionId = ?";
      // Rows of other types are untouched; among rows of the bound type the overlay shows only for
      // the bound sportId.
      case 20:
         return "UPDATE event SET isOverlayVisible = case when sportId = ? then 1 else 0 end where type = ?";
      case 21:
         return "UPDATE event SET matchTrackerAvailable = ? WHERE id = ?";
      // Rows whose marketId is zero or negative are kept.
      case 22:
         return "DELETE FROM bet_boost_single_event where marketId > 0";
      case 23:
         return "DELETE FROM event where type = 1";
      case 24:
         return "UPDATE event SET orderStandard = -1";
      case 25:
         return "DELETE FROM event where id = ?";
      case 26:
         return "DELETE FROM event where type = 1 AND sportId = ?";
      case 27:
         return "DELETE FROM event where type = 2 AND sportId = ?";
      default:
         return "DELETE FROM game_group ";
      }
   }
}

/*
 * Provides the SQL for another set of Room shared statements, picked by the integer given at
 * construction: ticket report flags, translation, virtual event and game rows, Conversation rows,
 * and rows in workspec, WorkProgress and SystemIdInfo. Callers bind each ? in order before
 * executing the compiled statement.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MiscUpdateStatement extends SharedSQLiteStatement {
   /**
    * Fixed per instance; values 0 to 28 have their own query and every other value falls to the
    * default.
    */
   public final int statementType;

   public MiscUpdateStatement(RoomDatabase database, int statementType) {
      super(database);
      this.statementType = statementType;
   }

   @Override
   public final String createQuery() {
      switch(this.statementType) {
      // Toggles the bound ticket, NULL or 0 becoming 1 and anything else 0, and resets every other
      // ticket to 0; e.g. with id 5, ticket 5 (flag 0) ends at 1 and ticket 7 (flag 1) at 0.
      case 0:
         return "UPDATE ticket SET isTicketReportExpanded = CASE WHEN id = ? THEN CASE WHEN isTicketReportExpanded IS NULL OR isTicketReportExpanded = 0 THEN 1 ELSE 0 END ELSE 0 END";
      case 1:
         return "UPDATE ticket SET isTicketReportExpanded = 1 WHERE id = ?";
      case 2:
         // Resets only report tickets that are not current and have either flag set.
         return "UPDATE ticket SET isTicketReportExpanded = 0, isTicketDetailsCollected = 0, scrollToItem = 0 WHERE (isTicketDetailsCollected = 1 OR isTicketReportExpanded = 1) AND isCurrent = 0 AND isReport = 1";
      case 3:
         return "DELETE FROM translation";
      case 4:
         return "DELETE FROM virtual_event where subtype = ? ";
      case 5:
         return "DELETE FROM virtual_games where id = ?";
      case 6:
         return "Delete from Conversation";
      case 7:
         return "Delete from Conversation where UserId = ?";
      // In SQLite each comparison yields 0 or 1, so & between them acts like AND.
      case 8:
         return "Update Conversation set Status = ? where ((UserId = ?) & (Status != ?))";
      case 9:
         return "Update Conversation set Payload = ? where ((Id = ?) & (UserId = ?))";
      case 10:
         return "Update Conversation set Payload = ? where Id = ?";
      case 11:
         return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
      case 12:
         return "DELETE FROM SystemIdInfo where work_spec_id=?";
      case 13:
         return "DELETE from WorkProgress where work_spec_id=?";
      case 14:
         return "DELETE FROM WorkProgress";
      case 15:
         return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
      case 16:
         return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
      // The override is written only while the bound generation still matches, so a call carrying
      // another generation changes nothing.
      case 17:
         return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
      case 18:
         return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
      case 19:
         return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
      // Deletes rows in states 2, 3 or 5 only when no dependency makes them the prerequisite of a
      // workspec in any other state.
      case 20:
         return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
      case 21:
         return "UPDATE workspec SET generation=generation+1 WHERE id=?";
      case 22:
         return "UPDATE workspec SET stop_reason=? WHERE id=?";
      case 23:
         return "DELETE FROM workspec WHERE id=?";
      case 24:
         return "UPDATE workspec SET state=? WHERE id=?";
      // SQLite evaluates every SET expression against the row as it was before the update, so the
      // CASE reads the old state, not the 5 written alongside it.
      case 25:
         return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
      case 26:
         return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
      case 27:
         return "UPDATE workspec SET output=? WHERE id=?";
      case 28:
         return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
      // Every type not listed above increments run_attempt_count for the bound id.
      default:
         return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
      }
   }
}

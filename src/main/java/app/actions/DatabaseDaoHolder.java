/*
 * Replaces the contents of a table through two Room helpers: a shared delete statement of type 1
 * and a row insertion adapter of type 7, run delete first, then insert.
 */
package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;
import be.evvaria.meridianbet.core.room.model.HomeCasinoGameModel;
import java.util.List;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import converter.ListConverter;

public final class DatabaseDaoHolder {
   public final MeridianDatabase_Impl database;
   public final ListConverter tracker = new ListConverter(3);
   public final RowInsertionAdapter updateStatement;
   public final DatabaseUpdateStatement deleteStatement;

   public DatabaseDaoHolder(MeridianDatabase_Impl database) {
      this.database = database;
      this.updateStatement = new RowInsertionAdapter(this, database, 7);
      this.deleteStatement = new DatabaseUpdateStatement(database, 1);
   }

   /**
    * Replaces every home_casino_games row with the given games; the caller supplies the
    * transaction, so a failed insert rolls the delete back.
    */
   public void replaceGames(List<HomeCasinoGameModel> games) {
      // Fails fast when called inside a suspending Room transaction, where this blocking access is
      // not allowed.
      database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = deleteStatement.acquire();
      try {
         statement.executeUpdateDelete();
      } finally {
         deleteStatement.release(statement);
      }
      // Runs only after the delete has finished, so the new rows are not removed by it.
      updateStatement.insert(games);
   }
}

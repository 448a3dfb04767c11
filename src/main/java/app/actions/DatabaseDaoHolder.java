package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import converter.ListConverter;

public final class DatabaseDaoHolder {
   public final MeridianDatabase_Impl database;
   public final ListConverter tracker = new ListConverter(3);
   public final RowInsertionAdapter updateStatement;
   public final DatabaseUpdateStatement deleteStatement;

   /**
    * Every helper here is built on the same database instance passed in; the numeric argument
    * picks the variant each helper uses.
    */
   public DatabaseDaoHolder(MeridianDatabase_Impl database) {
      this.database = database;
      this.updateStatement = new RowInsertionAdapter(this, database, 7);
      this.deleteStatement = new DatabaseUpdateStatement(database, 1);
   }
}

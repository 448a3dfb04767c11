/*
 * Pairs the Room database with a row insertion adapter of type 0 and the shared statement of type
 * 0, which CasinoEventStatement maps to deleting every account_navigation_item row; neither is run
 * here.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import converter.ListConverter;

public final class CasinoDaoHolder {
   public final MeridianDatabase_Impl database;
   public final ListConverter tracker = new ListConverter(3);
   public final RowInsertionAdapter insertStatement;
   public final CasinoEventStatement deleteStatement;

   public CasinoDaoHolder(MeridianDatabase_Impl database) {
      this.database = database;
      this.insertStatement = new RowInsertionAdapter(this, database, 0);
      this.deleteStatement = new CasinoEventStatement(database, 0);
   }
}

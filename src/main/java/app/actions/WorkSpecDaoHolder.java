/*
 * Holds the database with a MultiEntityInsertAdapter built with type 21 and the shared statement
 * of type 3, which MiscUpdateStatement maps to deleting every translation row.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class WorkSpecDaoHolder {
   public final MeridianDatabase_Impl database;
   public final MultiEntityInsertAdapter deleteEventStatement;
   public final MiscUpdateStatement deleteStatement;

   public WorkSpecDaoHolder(MeridianDatabase_Impl database) {
      this.database = database;
      this.deleteEventStatement = new MultiEntityInsertAdapter(database, 21);
      this.deleteStatement = new MiscUpdateStatement(database, 3);
   }
}

/*
 * A migrations provider for Preferences DataStore that returns no migrations for any context.
 * EMPTY is one instance callers can share.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

class EmptyMigrationsFactory : (Context) -> List<DataMigration<Preferences>> {

    override fun invoke(context: Context): List<DataMigration<Preferences>> {
        return emptyList()
    }

    companion object {
        val EMPTY = EmptyMigrationsFactory()
    }
}

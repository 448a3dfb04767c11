/*
 * A Context property delegate that creates one Preferences DataStore on the first read and returns
 * that same instance on every later read. Creation uses double-checked locking. The volatile field
 * is first read without the lock and then checked again under it, so several threads doing a first
 * read at once still build only one store. The migrations provider and the scope passed to the
 * constructor are used only at that creation.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyDataStoreDelegate(
    private val migrationsProvider: (Context) -> List<DataMigration<Preferences>>,
    private val coroutineScope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    private var cachedDataStore: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        if (cachedDataStore == null) {
            synchronized(lock) {
                if (cachedDataStore == null) {
                    // The file lambda captures the application context rather than thisRef, so the
                    // cached store holds no reference to the delegating Context itself.
                    val applicationContext = thisRef.applicationContext
                    val migrations = migrationsProvider(applicationContext)
                    cachedDataStore = PreferenceDataStoreFactory.create(
                        migrations = migrations,
                        scope = coroutineScope
                    ) {
                        applicationContext.preferencesDataStoreFile("MERIDIANBET_PREFERENCES")
                    }
                }
                // This return runs for every thread that took the lock, whether it created the
                // store or found one already made.
                return cachedDataStore!!
            }
        } else {
            return cachedDataStore!!
        }
    }
}

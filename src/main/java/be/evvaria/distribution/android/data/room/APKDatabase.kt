package be.evvaria.distribution.android.data.room

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The update distribution's own Room database, which holds the downloaded APK file (APKFile).
 * APKDatabase_Impl is its implementation.
 */
@Database(entities = [APKModel::class], version = 1, exportSchema = false)
abstract class APKDatabase : RoomDatabase() {

    abstract fun apkDao(): APKDao
}

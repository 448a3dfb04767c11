package config

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import be.evvaria.distribution.android.data.room.APKDatabase
import be.evvaria.meridianbet.core.room.MeridianDatabase

/**
 * The storage the object graph builds on the device: the app's Room database, the database of the
 * update download, and the app's preference files.
 */
class AppModule {

    fun database(context: Context): MeridianDatabase =
        Room.databaseBuilder(context, MeridianDatabase::class.java, MERIDIAN_DATABASE).build()

    fun apkDatabase(context: Context): APKDatabase =
        Room.databaseBuilder(context, APKDatabase::class.java, APK_DATABASE).build()

    fun preferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        const val MERIDIAN_DATABASE = "meridian_database"
        const val APK_DATABASE = "apk_database"
        const val GENERAL_PREFERENCES = "general_preferences"
        const val BIOMETRIC_PREFERENCES = "biometric_preferences"
    }
}

package be.evvaria.distribution.android.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The downloaded update APK on the device: saved after a download, read back to install it and
 * deleted with the file.
 */
@Dao
interface APKDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(file: APKModel): Long

    @Query("DELETE FROM APKFile")
    suspend fun deleteAPKFile()

    @Query("SELECT * from APKFile LIMIT 1")
    fun getAPKFile(): APKModel?
}

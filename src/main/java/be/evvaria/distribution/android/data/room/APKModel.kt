package be.evvaria.distribution.android.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A downloaded update APK (APKFile): where it was saved, when, and the version code it installs.
 * Each saved file gets its own id.
 */
@Entity(tableName = "APKFile")
data class APKModel(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val urlPath: String,
    val createdAt: Long,
    val versionCode: Int
)

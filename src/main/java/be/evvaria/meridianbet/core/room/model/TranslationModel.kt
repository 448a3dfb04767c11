package be.evvaria.meridianbet.core.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One translated text by its key (translation).
 */
@Entity(tableName = "translation")
data class TranslationModel(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,
    val translation: String
)

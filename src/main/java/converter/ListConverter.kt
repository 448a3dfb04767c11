package converter

import be.evvaria.meridianbet.core.room.model.BraraTroPricesModel
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.DurationConfigurationModel
import be.evvaria.meridianbet.core.room.model.TicketFormattedResultsModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The type converters of the app's Room database. List and object columns are kept as Gson JSON
 * text; a null value stays null both ways. Each DAO holds its own instance, built with the kind the
 * generated code passes; the conversions themselves need no state.
 */
class ListConverter(val kind: Int) {

    companion object {
        private val gson = Gson()

        /** Any list column as JSON text. */
        @JvmStatic
        fun fromList(list: List<*>?): String? = list?.let { gson.toJson(it) }

        @JvmStatic
        fun toStringList(value: String?): List<String>? =
            value?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

        @JvmStatic
        fun toLongList(value: String?): List<Long>? =
            value?.let { gson.fromJson(it, object : TypeToken<List<Long>>() {}.type) }

        @JvmStatic
        fun toIntList(value: String?): List<Int>? =
            value?.let { gson.fromJson(it, object : TypeToken<List<Int>>() {}.type) }

        @JvmStatic
        fun parseDurationConfigurations(value: String?): List<DurationConfigurationModel>? =
            value?.let { gson.fromJson(it, object : TypeToken<List<DurationConfigurationModel>>() {}.type) }

        @JvmStatic
        fun toFormattedResults(value: String?): TicketFormattedResultsModel? =
            value?.let { gson.fromJson(it, TicketFormattedResultsModel::class.java) }

        @JvmStatic
        fun toBraraTroPrices(value: String?): BraraTroPricesModel? =
            value?.let { gson.fromJson(it, BraraTroPricesModel::class.java) }

        @JvmStatic
        fun toCurrencyModel(value: String?): CurrencyModel? =
            value?.let { gson.fromJson(it, CurrencyModel::class.java) }
    }
}

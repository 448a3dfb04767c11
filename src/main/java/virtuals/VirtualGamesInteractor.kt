package virtuals

import app.data.flow.VirtualGamesRepository
import be.evvaria.meridianbet.core.room.model.GalveBexResultsModel
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel
import be.evvaria.meridianbet.core.room.model.SaveGalveBexResponseValue
import be.evvaria.meridianbet.core.usecase.model.SaveLuckySixResultValue
import kotlinx.coroutines.flow.MutableStateFlow
import model.RacingSelectionState

/**
 * Virtual games: the latest fetched results of the number and racing games, which the screens
 * observe, and the racing grid picks held by [repository].
 */
class VirtualGamesInteractor(val repository: VirtualGamesRepository) {

    val luckySixResults = MutableStateFlow<List<LuckySixResultModel>>(emptyList())

    val galveBexResults = MutableStateFlow<List<GalveBexResultsModel>>(emptyList())

    fun saveLuckySixResults(value: SaveLuckySixResultValue) {
        luckySixResults.value = value.results
    }

    fun saveGalveBexResults(value: SaveGalveBexResponseValue) {
        galveBexResults.value = value.results
    }
}

package app.data.mapper

import be.evvaria.meridianbet.core.room.model.CasinoNavigationModel
import be.evvaria.meridianbet.core.room.model.CasinoPageModel

object TicketMapper {

    /**
     * The casino_navigation rows of the page at [internalUrl]: one per entry, in the given order,
     * which [CasinoPageModel.index] keeps. None is selected; the page selects one later.
     */
    fun mapItems(internalUrl: String, items: List<CasinoNavigationModel>): List<CasinoPageModel> =
        items.mapIndexed { index, item ->
            CasinoPageModel(
                item.casinoPageId, item.casinoNavigationItemType, item.name, item.url, item.casinoGameId,
                item.image, item.displayOrder, index, false, internalUrl
            )
        }
}

package app.data.mapper

import be.evvaria.meridianbet.core.room.model.CasinoNavigationModel
import be.evvaria.meridianbet.core.room.model.CasinoPageModel
import be.evvaria.meridianbet.core.room.model.LeagueOutrightModel
import be.evvaria.meridianbet.core.modelui.LeagueItemUI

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

    /** The row of an outright league in a league list: its name, without a region or an icon. */
    fun mapOutright(outright: LeagueOutrightModel): LeagueItemUI =
        LeagueItemUI("outright-${outright.leagueId}", outright.leagueId, outright.leagueName, "", null, null)
}

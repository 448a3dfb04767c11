package casinogame

import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI

/**
 * What the player chose in the [CasinoGameBottomSheet] of a game.
 */
sealed class CasinoPlayEvent

data class PlayGameEvent(val game: HomeCasinoGameUI) : CasinoPlayEvent()

data class PlayForFunEvent(val game: HomeCasinoGameUI) : CasinoPlayEvent()

data class PlayWithBonusEvent(val game: HomeCasinoGameUI) : CasinoPlayEvent()

data class FavoriteClickedEvent(val game: HomeCasinoGameUI) : CasinoPlayEvent()
